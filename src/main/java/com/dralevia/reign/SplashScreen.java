/*
 * Shows a logo and a progress bar while the game's asset manager loads, then hands over to the
 * next screen. The constructor queues the assets through game.assets.load() and lays out the bar.
 * Each render draws the logo and bar outline, eases the filled part toward a target width taken
 * from load progress, and steps the manager with update(). When loading has finished and the fill
 * reaches full width, control passes to SignInScreen or MainMenuScreen, depending on platform and
 * sign-in state, and this screen frees its own logo and renderer.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

public class SplashScreen implements Screen
{
	RainGame game;
	
	Texture logo;
	OrthographicCamera camera;
	
	ShapeRenderer shaperenderer;
	Rectangle progress;
	Rectangle progressFill;
	
	/**
	 * Target fill width in world units. It is recomputed only when the manager's progress changes,
	 * and the fill animates toward it.
	 */
	float next;
	
	public SplashScreen(final RainGame gameObject)
	{
		game = gameObject;
		
		logo = new Texture(Gdx.files.internal("splash.png"));
		logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		game.assets.load();
		
		camera = new OrthographicCamera();
	    camera.setToOrtho(false, game.width, game.height);
	    
	    shaperenderer = new ShapeRenderer();

		progress = new Rectangle();
		progress.width = game.width*0.75f;
		progress.x = game.width/2.0f-progress.width/2;
		progress.y = 40;
		// Places the bar halfway between the screen bottom and the logo's lower edge; a 480-high
		// screen and a 200-high logo give (240 - 100) / 2 = 70.
		progress.y = ((game.height/2.0f) - (logo.getHeight()/2)) / 2.0f;
		progress.height = 6;
		
		progressFill = new Rectangle();
		progressFill.x = progress.x;
		progressFill.y = progress.y;
		progressFill.width = 0;
		progressFill.height = progress.height;
	}

	@Override
	public void render(float delta)
	{
        Gdx.gl.glClearColor(0, 0.52156866f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
	    camera.update();
	    
	    game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.batch.draw(logo, game.width/2.0f-logo.getWidth()/2, game.height/2.0f-logo.getHeight()/2);
	    game.batch.end();
	    
	    shaperenderer.setProjectionMatrix(camera.combined);
        shaperenderer.begin(ShapeRenderer.ShapeType.Line);
        shaperenderer.setColor(0, 0, 0.7176471f, 1);
        shaperenderer.rect(progress.x, progress.y, progress.width, progress.height);
        shaperenderer.end();
        
        // Grows the fill at 900 units per second, about 14.4 per frame at delta 0.016. The next
        // check clamps it so it never passes the target.
        if(progressFill.width < next)
        	progressFill.width += 900.0f*delta;
        if(progressFill.width > next)
        	progressFill.width = next;
        	
        shaperenderer.begin(ShapeRenderer.ShapeType.Filled);
        shaperenderer.setColor(0, 0, 0.44705883f, 1);
        shaperenderer.rect(progressFill.x, progressFill.y, progressFill.width, progressFill.height);
        shaperenderer.end();
        
        // update() loads the next piece of the queue and returns true once all is loaded. The 0.75
        // tolerance also waits until the animated fill has caught up with the bar's full width.
        if(game.assets.manager.update() && Math.abs(progressFill.width - progress.width) < 0.75)
        {
        	// Mobile players who are not signed in go to the sign-in screen first
        	if((Gdx.app.getType() == Application.ApplicationType.iOS
        			|| Gdx.app.getType() == Application.ApplicationType.Android)
        			&& !game.settings.getSignedIn())
        	{
        		game.setScreen(new SignInScreen(game));
        		// Releases the logo texture and shape renderer now that another screen is active.
        		dispose();
        	}
        	else
        	{
        		game.setScreen(new MainMenuScreen(game, game.settings.getSignedIn()));
            	dispose();
        	}
        }
        
        // game.prog holds the last progress seen, so next changes only on new progress; 0.5 on a
        // 600-wide bar sets next to 300.
        if(game.assets.manager.getProgress() != game.prog)
        {
        	game.prog = game.assets.manager.getProgress();
        	next = MathUtils.ceil(game.assets.manager.getProgress()*progress.width);
        }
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
		logo.dispose();
		shaperenderer.dispose();
	}
}
