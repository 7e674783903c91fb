/*
 * Shows a practice screen before a round starts: instruction text, a "Begin!" button and a bucket
 * the player can move. Each render lays out the text in virtual game units and rebuilds the Begin
 * hit box from the font's measured bounds. It then polls the touch. A touch outside the box moves
 * the bucket toward the touched half and tints that half, and a touch inside the box opens a
 * GameScreen with the carried score. The bucket's x is clamped to the screen after input is
 * handled.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class QuickTutorialScreen implements Screen {

	RainGame game;
	OrthographicCamera camera;
	ShapeRenderer shaperenderer;
	
	Texture background;
	Texture yellowbg;
	Texture mainfontT;
	BitmapFont mainfont;
	Texture mainfontGT;
	BitmapFont mainfontG;
	Texture smallfontT;
	BitmapFont smallfont;
	Texture bigfontT;
	BitmapFont bigfont;
	Texture bigfontTR;
	BitmapFont bigfontR;
	Texture bucketImage;
	
	int score;

	Rectangle bucket;
	Rectangle bucketInside;

	String firstHelp = "Before you start..";
	String left1 = "Tap or hold anywhere on";
	String left2 = "the left to move left";
	String right1 = "Tap or hold anywhere on";
	String right2 = "the right to move right";
	String help = "See the help menu for more instructions";
	String begin = "Begin!";

	Rectangle beginR = new Rectangle();

	Vector3 touchPos = new Vector3();

	public QuickTutorialScreen(RainGame gameObject, int menuScore) {

		this.game = gameObject;
		// Removes any input processor left by an earlier screen, since this screen polls Gdx.input
		// directly instead of receiving events.
		Gdx.input.setInputProcessor(null);

		camera = new OrthographicCamera();
		// The camera uses the game's virtual width and height, so drawing, unprojected touches and
		// the bucket all share one coordinate space.
		camera.setToOrtho(false, game.width, game.height);
		shaperenderer = new ShapeRenderer();
		// The asset manager's get only returns loaded assets, so every file fetched here must
		// already be loaded before this screen is built.
		background = game.assets.manager.get("background2.png");
		yellowbg = game.assets.manager.get("yellowbg.png");
		
		mainfontT = game.assets.manager.get("font/font-main.png");
		mainfont = game.assets.manager.get("font/font-main.fnt");
		mainfontGT = game.assets.manager.get("font/font-main-g.png");
		mainfontG = game.assets.manager.get("font/font-main-g.fnt");
		smallfontT = game.assets.manager.get("font/font-small.png");
		smallfont = game.assets.manager.get("font/font-small.fnt");
		bigfontT = game.assets.manager.get("font/font-big.png");
		bigfont = game.assets.manager.get("font/font-big.fnt");
		bigfontTR = game.assets.manager.get("font/font-big-r.png");
		bigfontR = game.assets.manager.get("font/font-big-r.fnt");
		
		bucketImage = game.assets.manager.get("pan2.png");
		bucket = new Rectangle();
		bucket.height = 49;
		bucket.width = 108;
		bucket.y = 20;
		// Centres the bucket horizontally; with width 1280, x = 640 - 54 = 586.
		bucket.x = game.width / 2 - bucket.width / 2;
		
		// The score is only kept here and handed to the GameScreen unchanged.
		score = menuScore;

	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.batch.draw(background, 0, 0);
		// The title is centred and placed two line heights below the top edge.
		bigfont.draw(game.batch, firstHelp, game.width / 2 - bigfont.getBounds(firstHelp).width / 2, game.height - bigfont.getBounds(firstHelp).height*2);
		// Each left-hand line is centred on the quarter-width column; the offsets of 1.5 and 0.5
		// line heights above the middle stack the two lines.
		mainfont.draw(game.batch, left1, game.width / 4 - mainfont.getBounds(left1).width / 2, game.height / 2 + mainfont.getBounds(left1).height * 1.5f);
		mainfont.draw(game.batch, left2, game.width / 4 - mainfont.getBounds(left2).width / 2, game.height / 2 + mainfont.getBounds(left2).height * 0.5f);
		mainfont.draw(game.batch, right1, game.width / 4 * 3 - mainfont.getBounds(right1).width / 2, game.height / 2 + mainfont.getBounds(right1).height * 1.5f);
		mainfont.draw(game.batch, right2, game.width / 4 * 3 - mainfont.getBounds(right2).width / 2, game.height / 2 + mainfont.getBounds(right2).height * 0.5f);
		smallfont.draw(game.batch, help, game.width / 2 - smallfont.getBounds(help).width / 2, game.height / 2 - smallfont.getBounds(help).height * 3);
		// The Begin label is shifted 10 units left of centre, and its draw y is the top of the
		// text.
		bigfontR.draw(game.batch, begin, game.width / 2 - bigfontR.getBounds(begin).width / 2 - 10, game.height / 4);
		// The hit box is rebuilt each frame from the same bounds. It starts at the text's left
		// edge and is 20 units wider than the text. It reaches from 10 below the text to 10 above
		// the draw y, so it is empty until the first render.
		beginR.x = game.width / 2 - bigfontR.getBounds(begin).width / 2 - 10;
		beginR.y = game.height / 4 - bigfontR.getBounds(begin).height - 10;
		beginR.width = bigfontR.getBounds(begin).width + 20;
		beginR.height = bigfontR.getBounds(begin).height + 20;
		game.batch.draw(bucketImage, bucket.x, bucket.y);
		game.batch.end();
		
		// isTouched stays true while a finger is held, so the bucket keeps moving every frame of a
		// hold.
		if (Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts screen pixels, whose y grows downward, into camera units before any
			// comparison with width/2 or the hit box.
			camera.unproject(touchPos);
			game.batch.begin();
			if (touchPos.x > game.width/2 && !beginR.contains(touchPos.x, touchPos.y)) {
				// The speed is half the screen width per second. With width 1280 and delta 1/60,
				// the bucket moves about 10.7 units per frame.
				bucket.x += game.width / 2 * delta;
				game.batch.draw(yellowbg, game.width/2, 0);
			}
			// A touch exactly on the midline counts as the left half.
			if (touchPos.x <= game.width/2 && !beginR.contains(touchPos.x, touchPos.y)) {
				bucket.x -= game.width / 2 * delta;
				// Places the tint so that its right edge meets the midline.
				game.batch.draw(yellowbg, -yellowbg.getWidth() + game.width/2, 0);
			}
			game.batch.end();
			// The screen switch happens after the batch has been ended, so no batch is left open
			// when the new screen takes over.
			if (beginR.contains(touchPos.x, touchPos.y)) {
				game.setScreen(new GameScreen(game, score));
				// Only the shape renderer is released; textures and fonts stay owned by the asset
				// manager. The clamping below still runs for the rest of this frame.
				dispose();
			}
		}
		
		// Keeps the whole bucket on screen; with width 1280 the largest x is 1172.
		if(bucket.x > game.width - bucket.width) {
			bucket.x = game.width - bucket.width;
		}
		
		if(bucket.x < 0) {
			bucket.x = 0;
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// The shape renderer is the only resource this screen creates itself.
		shaperenderer.dispose();

	}

}
