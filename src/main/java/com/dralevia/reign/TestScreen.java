/*
 * Renders a standalone scene of a background, a pan sprite and two rows of water tiles that scroll
 * left at different speeds. Solid fills cover the area below the pan and below the back row. The
 * constructor takes textures that must already be loaded in the game's asset manager, and it
 * clears the input processor. Each row is three rectangles placed one texture width apart. Render
 * draws them first and then moves them, wrapping any tile that passes the left edge so it sits to
 * the right of another tile.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class TestScreen implements Screen
{
	RainGame game;
	
	OrthographicCamera camera;
	
	ShapeRenderer shaperenderer;
	
	Texture background;
	Texture bucketImage;
	Texture waterfull;
	Texture waterfull2;
	
	Rectangle bucket;
	Rectangle bucketInside;
	Rectangle waters1;
	Rectangle waters2;
	Rectangle waters3;
	
	Rectangle waterbg1;
	Rectangle waterbg2;
	Rectangle waterbg3;
	
	Texture dropanim1;
	Texture dropanim2;
	Texture dropanim3;
	
	float eTime = 0;
	
	public TestScreen(final RainGame gameObject)
	{
		game = gameObject;
		
		// With no processor set, no earlier screen's handler receives input while this screen is
		// shown.
		Gdx.input.setInputProcessor(null);
		
		camera = new OrthographicCamera();
	    camera.setToOrtho(false, game.width, game.height);
	    
	    shaperenderer = new ShapeRenderer();
	    
	    background = game.assets.manager.get("background2.png");
	    bucketImage = game.assets.manager.get("pan2.png");
	    waterfull = game.assets.manager.get("water.png");
	    waterfull2 = game.assets.manager.get("water2.png");
	    
	    bucket = new Rectangle();
	    bucket.height = 49;
	    bucket.width = 108;
	    bucket.y = 20;
	    bucket.x = game.width/2.0f - bucket.width/2;
	    
	    waters1 = new Rectangle();
		waters2 = new Rectangle();
		waters3 = new Rectangle();
		
		waters3.y = waters2.y = waters1.y = bucket.y;
		waters3.width = waters2.width = waters1.width = waterfull.getWidth();
		waters3.height = waters2.height = waters1.height = waterfull.getHeight();
		waters1.x = 0;
		// Tiles start side by side; a 400-wide texture puts them at x = 0, 400 and 800.
		waters2.x = waterfull.getWidth();
		waters3.x = waterfull.getWidth()*2;
		
		waterbg1 = new Rectangle();
		waterbg2 = new Rectangle();
		waterbg3 = new Rectangle();
		
		// The back row starts a third of the way up the pan: 20 + 49/3 ≈ 36.3.
		waterbg3.y = waterbg2.y = waterbg1.y = bucket.y + bucket.getHeight()/3;
		waterbg3.width = waterbg2.width = waterbg1.width = waterfull2.getWidth();
		waterbg3.height = waterbg2.height = waterbg1.height = waterfull2.getHeight();
		waterbg1.x = 0;
		waterbg2.x = waterfull2.getWidth();
		waterbg3.x = waterfull2.getWidth()*2;
	}

	@Override
	public void render(float delta)
	{
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
	    camera.update();
	    
	    game.batch.setProjectionMatrix(camera.combined);
	    game.batch.begin();
	    game.batch.draw(background, 0, 0);
	    game.batch.end();
	    shaperenderer.setProjectionMatrix(camera.combined);
	    shaperenderer.begin(ShapeRenderer.ShapeType.Filled);
	    shaperenderer.setColor(0, 0, 0.2f, 1);
	    // A dark fill below the back row's base hides the background there before the tiles are
	    // drawn over it.
	    shaperenderer.rect(0, 0, game.width, waterbg1.y);
	    shaperenderer.end();
	    game.batch.begin();
	    game.batch.draw(waterfull2, waterbg1.x, waterbg1.y);
	    game.batch.draw(waterfull2, waterbg2.x, waterbg2.y);
	    game.batch.draw(waterfull2, waterbg3.x, waterbg3.y);
	    // The pan is drawn after the back row and before the front row, so the front water
	    // overlaps it.
	    game.batch.draw(bucketImage, bucket.x, bucket.y);
	    eTime += delta;
	    game.batch.draw(waterfull, waters1.x, waters1.y);
	    game.batch.draw(waterfull, waters2.x, waters2.y);
	    game.batch.draw(waterfull, waters3.x, waters3.y);
	    game.batch.end();
	    shaperenderer.setProjectionMatrix(camera.combined);
	    shaperenderer.begin(ShapeRenderer.ShapeType.Filled);
	    shaperenderer.setColor(0, 0.52156866f, 1, 1);
	    // This blue strip is drawn last so it covers anything the tiles place below the pan's
	    // bottom edge at y = 20.
	    shaperenderer.rect(0, 0, game.width, bucket.y);
	    shaperenderer.end();
	    // Scroll the water strips, wrapping each behind the one before it
	    waters1.x -= 10.0f*delta;
		// When a tile falls more than one width past the left edge, it jumps behind another tile.
		// waters3 has not moved yet this frame, so this frame's step is subtracted to keep the gap
		// closed. waters2 and waters3 wrap behind tiles that have already moved.
		if(waters1.x < -waterfull.getWidth())
			waters1.x = waters3.x + waterfull.getWidth() - 10.0f*delta;
		waters2.x -= 10.0f*delta;
		if(waters2.x < -waterfull.getWidth())
			waters2.x = waters1.x + waterfull.getWidth();
		waters3.x -= 10.0f*delta;
		if(waters3.x < -waterfull.getWidth())
			waters3.x = waters2.x + waterfull.getWidth();
		
		// The back row scrolls at 20 units per second, twice the speed of the front row, and it
		// wraps the same way.
		waterbg1.x -= 20.0f*delta;
		if(waterbg1.x < -waterfull2.getWidth())
			waterbg1.x = waterbg3.x + waterfull2.getWidth() - 20.0f*delta;
		waterbg2.x -= 20.0f*delta;
		if(waterbg2.x < -waterfull2.getWidth())
			waterbg2.x = waterbg1.x + waterfull2.getWidth();
		waterbg3.x -= 20.0f*delta;
		if(waterbg3.x < -waterfull2.getWidth())
			waterbg3.x = waterbg2.x + waterfull2.getWidth();
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose()
	{
		// Only the renderer is created here; the textures belong to the asset manager.
		shaperenderer.dispose();
	}
}
