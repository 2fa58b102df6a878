// Stand-in for the 2D engine's physics factory: written from the game's calls alone; builds JBox2D bodies.
package org.anddev.andengine.extension.physics.box2d;

import static org.anddev.andengine.extension.physics.box2d.PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.IShape;
import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return PhysicsFactory.createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	/** A box of the shape's size, centred on the shape and turned as it is. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		return PhysicsFactory.createBody(pPhysicsWorld, pShape, box, pBodyType, pFixtureDef);
	}

	/** pVertices are in world units around the shape's centre, in counterclockwise order (JBox2D needs a convex outline). */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Vec2[] vertices = new Vec2[pVertices.length];
		for(int i = 0; i < vertices.length; i++) {
			vertices[i] = new Vec2(pVertices[i].x, pVertices[i].y);
		}
		final PolygonShape polygon = new PolygonShape();
		polygon.set(vertices, vertices.length);
		return PhysicsFactory.createBody(pPhysicsWorld, pShape, polygon, pBodyType, pFixtureDef);
	}

	/** A static edge from (x1, y1) to (x2, y2). */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final EdgeShape edge = new EdgeShape();
		edge.set(new Vec2(pLine.getX1() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY1() / PIXEL_TO_METER_RATIO_DEFAULT), new Vec2(pLine.getX2() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY2() / PIXEL_TO_METER_RATIO_DEFAULT));
		return PhysicsFactory.createBody(pPhysicsWorld, new org.jbox2d.dynamics.BodyDef(), edge, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final Shape pBodyShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		// A KinematicBody comes out dynamic in this stub, since only StaticBody is told apart;
		// AndEngine keeps the kinematic type.
		bodyDef.type = (pBodyType == BodyType.StaticBody) ? org.jbox2d.dynamics.BodyType.STATIC : org.jbox2d.dynamics.BodyType.DYNAMIC;
		bodyDef.position.set((pShape.getX() + pShape.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT, (pShape.getY() + pShape.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		return PhysicsFactory.createBody(pPhysicsWorld, bodyDef, pBodyShape, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final org.jbox2d.dynamics.BodyDef pBodyDef, final Shape pBodyShape, final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pBodyShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		final org.jbox2d.dynamics.Body body = pPhysicsWorld.mWorld.createBody(pBodyDef);
		body.createFixture(fixtureDef);
		return new Body(body);
	}
}
