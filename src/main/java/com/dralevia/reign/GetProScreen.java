/*
 * Shows a full-screen prompt offering the full game, with a Yes and a Skip button whose left/right
 * order is chosen at random each time the screen is built. The constructor takes already-loaded
 * textures and fonts from the game's asset manager and makes itself the input processor. Render
 * draws the prompt each frame and recomputes both button hit rectangles from the current font
 * bounds, and touchUp tests the released point against those rectangles. Yes opens a store page
 * only on Android or iOS, while Skip moves on to the game screen carrying the score passed in.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * GetProScreen class - presents the user with a full-screen advert for the full game
 */
public class GetProScreen implements Screen, InputProcessor {
    String ads = "Remove adverts", getPro = "Get the full game to remove annoying adverts?";
    /**
     * Hit areas are rebuilt every frame in render, so they stay zero-sized until the first frame
     * has been drawn.
     */
    Rectangle yesRect = new Rectangle(), noRect = new Rectangle();
    String yes = "Yes", no = "Skip";
    /**
     * Reused across touches; touchUp overwrites it before each unproject.
     */
    Vector3 touchPos = new Vector3();

    RainGame game;
    OrthographicCamera camera;
    ShapeRenderer shaperenderer;

    Texture background, mainfontT, mainfontGT, smallfontT, bigfontT, bigfontTR, adImage;
    BitmapFont mainfont, mainfontG, smallfont, bigfont, bigfontR;

    /**
     * Passed on unchanged to the GameScreen when Skip is chosen.
     */
    int score;
    boolean first;
    /**
     * Needs a game whose asset manager has already loaded every file named below, since the
     * manager's get throws for assets that are not loaded. MathUtils.random(11) yields 0 to 11
     * inclusive, so the six values 6 to 11 set first, putting Yes on the left half the time.
     */
    public GetProScreen(RainGame gameObject, int menuScore)
    {
        game = gameObject;
        Gdx.input.setInputProcessor(this);
        camera = new OrthographicCamera();
        // A y-up camera sized to the game's world size, so drawing and touch hit tests share one
        // coordinate system.
        camera.setToOrtho(false, game.width, game.height);

        shaperenderer = new ShapeRenderer();

        background = game.assets.manager.get("background2.png");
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
        adImage = game.assets.manager.get("ads.png");

        score = menuScore;
        // randomly decide which side the "Yes" button appears on
        first = !(MathUtils.random(11) < 6);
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
        game.batch.draw(background, 0,0);

        // The image is centred horizontally with its bottom edge one image height above the
        // vertical middle.
        game.batch.draw(adImage, game.width/2f-adImage.getWidth()/2, game.height/2f + adImage.getHeight());

        // The title's top sits at the image's bottom edge, so it appears just below the image.
        bigfont.draw(game.batch, ads, game.width/2f-bigfont.getBounds(ads).width/2, game.height/2f+adImage.getHeight());
        mainfont.draw(game.batch, getPro, game.width/2f-mainfont.getBounds(getPro).width/2, game.height/2f - mainfont.getBounds(getPro).height);

        if(first)
        {
            // The text top is at half height minus 2.5 line heights and the rectangle adds 20
            // units of padding on every side. With height 800 and a 30-unit line, the text spans
            // 295 to 325 and the rectangle spans 275 to 345.
            bigfont.draw(game.batch, yes, game.width/3f-bigfont.getBounds(yes).width/2, game.height/2f-bigfont.getBounds(yes).height*2.5f);
            yesRect.x = game.width/3f-bigfont.getBounds(yes).width/2-20;
            yesRect.y = game.height / 2f - bigfont.getBounds(yes).height * 3.5f-20;
            yesRect.width = bigfont.getBounds(yes).width+40;
            yesRect.height = bigfont.getBounds(yes).height + 40;


            bigfontR.draw(game.batch, no, game.width/3f*2-bigfontR.getBounds(no).width/2, game.height/2f-bigfontR.getBounds(no).height*2.5f);
            noRect.x = game.width/3f*2-bigfontR.getBounds(no).width/2-20;
            noRect.y = game.height / 2f - bigfontR.getBounds(no).height * 3.5f-20;
            noRect.width = bigfontR.getBounds(no).width+40;
            noRect.height = bigfontR.getBounds(no).height + 40;
        }
        else
        {
            // This is the mirrored layout, with Skip at one third of the width and Yes at two
            // thirds, using the same padding as the other branch.
            bigfontR.draw(game.batch, no, game.width/3f-bigfontR.getBounds(no).width/2, game.height/2f-bigfontR.getBounds(no).height*2.5f);
            noRect.x = game.width/3f-bigfontR.getBounds(no).width/2-20;
            noRect.y = game.height / 2f - bigfontR.getBounds(no).height * 3.5f-20;
            noRect.width = bigfontR.getBounds(no).width+40;
            noRect.height = bigfontR.getBounds(no).height + 40;

            bigfont.draw(game.batch, yes, game.width/3f*2-bigfont.getBounds(yes).width/2, game.height/2f-bigfont.getBounds(yes).height*2.5f);
            yesRect.x = game.width/3f*2-bigfont.getBounds(yes).width/2-20;
            yesRect.y = game.height / 2f - bigfont.getBounds(yes).height * 3.5f-20;
            yesRect.width = bigfont.getBounds(yes).width+40;
            yesRect.height = bigfont.getBounds(yes).height + 40;
        }


        game.batch.end();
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
        // Only the shape renderer is created here; the textures and fonts belong to the asset
        // manager and are not freed.
        shaperenderer.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Acts on release rather than press. Unprojecting turns y-down screen coordinates into the
     * camera's y-up world space so they match the rectangles. It always returns false, even when a
     * button was hit.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchPos.set(screenX, screenY, 0);
        camera.unproject(touchPos);

        if(yesRect.contains(touchPos.x, touchPos.y))
        {
            // On any other platform, such as desktop, a tap on Yes has no effect.
            if(Gdx.app.getType() == Application.ApplicationType.Android)
            {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=APP_PACKAGE_ID");
            }
            else if (Gdx.app.getType() == Application.ApplicationType.iOS)
            {
                Gdx.net.openURI("https://itunes.apple.com/us/app/reign/idAPP_STORE_ID?ls=1&mt=8");
            }

        }
        if(noRect.contains(touchPos.x, touchPos.y))
        {
            // The switch happens before dispose, which frees only this screen's shape renderer.
            game.setScreen(new GameScreen(game, score));
            dispose();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
