// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.extension.svg;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.extension.svg.adt.SVG;
import org.anddev.andengine.util.StreamUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import android.content.res.AssetManager;

import com.caverock.androidsvg.SVGParseException;

public class SVGParser {
	public static SVG parseSVGFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final InputStream inputStream = pAssetManager.open(pAssetPath);
		try {
			return new SVG(new LocalNameParser().parseSVG(inputStream).renderToPicture());
		} catch (final SVGParseException e) {
			throw new IllegalArgumentException("Malformed SVG: '" + pAssetPath + "'.", e);
		} finally {
			StreamUtils.close(inputStream);
		}
	}

	/** AndroidSVG matches local names, which a SAX parser that is not namespace-aware (the JDK's) leaves empty: they are taken from the qualified names then. */
	private static class LocalNameParser extends com.caverock.androidsvg.SVGParser {
		com.caverock.androidsvg.SVG parseSVG(final InputStream pInputStream) throws SVGParseException {
			return this.parse(pInputStream);
		}

		@Override
		public void startElement(final String pURI, final String pLocalName, final String pQName, final Attributes pAttributes) throws SAXException {
			final AttributesImpl attributes = new AttributesImpl(pAttributes);
			for(int i = 0; i < attributes.getLength(); i++) {
				attributes.setLocalName(i, LocalNameParser.localName(attributes.getLocalName(i), attributes.getQName(i)));
			}
			super.startElement(pURI, LocalNameParser.localName(pLocalName, pQName), pQName, attributes);
		}

		@Override
		public void endElement(final String pURI, final String pLocalName, final String pQName) throws SAXException {
			super.endElement(pURI, LocalNameParser.localName(pLocalName, pQName), pQName);
		}

		private static String localName(final String pLocalName, final String pQName) {
			return pLocalName.isEmpty() ? pQName.substring(pQName.indexOf(':') + 1) : pLocalName;
		}
	}
}
