/*
 * Runs the animated main menu: each frame, render draws the background, falling rain drops,
 * floating bonus labels, four text buttons and a platform sign-in badge, then moves the drops and
 * advances the lightning timers. Drops and labels come from shared pools on game. They go back to
 * those pools when they fall off, expire or are tapped, or when freeObjects runs before the menu
 * is left. touchDown pops drops and counts streaks toward a bonus score. touchUp hit-tests the
 * button rectangles that render recomputed that frame and switches to the chosen screen. All
 * timing uses TimeUtils.nanoTime, stored in now at the start of each frame.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

public class MainMenuScreen implements Screen, InputProcessor {
    final RainGame game;
    ShapeRenderer shaperenderer;

    Texture background, backgroundG;
    Texture mainfontT; BitmapFont mainfont;
    Texture mainfontGT; BitmapFont mainfontG;
    Texture smallfontT; BitmapFont smallfont;
    Texture bigfontT; BitmapFont bigfont;
    Texture bigfontTR; BitmapFont bigfontR;
    Texture GPG, GC, proImage;
    Texture logoSmall;
    
    Rectangle newGameRect = new Rectangle();
    Rectangle highScoreRect = new Rectangle();
    Rectangle instructionRect = new Rectangle();
    Rectangle settingsRect = new Rectangle();
    Rectangle GPGrect = new Rectangle();
    Rectangle GCrect = new Rectangle();
    Rectangle signInRect = new Rectangle();
    Rectangle proRect = new Rectangle();
    Rectangle proRect2 = new Rectangle();

    String newGame = "Play";
    String highScores = "Scores";
    String instructions = "Help";
    String settings = "Settings";

    float top;

    OrthographicCamera camera;
    Vector3 touchPos = new Vector3();

    /**
     * tapped counts every drop popped on this screen and drives the menu-explorer achievement;
     * streak counts consecutive pops and is reset whenever a drop leaves the bottom edge.
     */
    int tapped = 0, streak = 0;

    Array<Drop> raindropObjects;
    float dropX;
    long lastDropTime, now;
    float speed;
    Array<AddLabel> addLabels;

    float baseSpeed;

    int score;

    Texture dropImage, dropImageG;
    Texture lightening;
    Sound lighteningSound;
    long flashTime;
    /**
     * flash is the first lightning frame, secondFlash the later flicker, and flashPlay marks
     * thunder still to be played for the current strike.
     */
    boolean flash, flashPlay, secondFlash;
    /**
     * Green drops spawned so far in the current burst; the burst stops once this passes 24, so
     * each burst has 25 drops.
     */
    int explodeNo;

    Sound dropSound;
    boolean soundOn;

    boolean extreme;
    
    boolean explode, SKexplorer, explorer;
    
    int plays;

    /**
     * explodetime spaces green-drop spawns 200 ms apart; explosionTime marks the last lightning
     * strike.
     */
    long explodetime, explosionTime;

    /**
     * Points added to score for each completed 20-drop streak and shown on the floating label.
     */
    int streakScore;

    public MainMenuScreen(final RainGame gam, boolean signIn) {
        this.game = gam;

        // Makes this screen receive input, so touchDown and touchUp only fire after this call.
        Gdx.input.setInputProcessor(this);

        shaperenderer = new ShapeRenderer();
        if(!game.pro)game.mRequestHandler.showAds(true);

        game.gameCenterManager.setup();

        background = game.assets.manager.get("background2.png");
        backgroundG = game.assets.manager.get("background-green.png");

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

        GPG = game.assets.manager.get("GPG.png");
        GC = game.assets.manager.get("GC.png");

        proImage = game.assets.manager.get("ads.png");

        logoSmall = game.assets.manager.get("logo-small.png");

        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.width, game.height);

        // Sets the menu area below the logo, which sits one third of its own height below the top
        // edge; for a 720 px tall screen and a 90 px logo, top = 720 - 90 - 30 = 600.
        top = game.height - logoSmall.getHeight() - logoSmall.getHeight()/3;

        raindropObjects = new Array<Drop>();
        addLabels = new Array<AddLabel>();

        // Scales fall speed with screen height so that drops take the same time to cross any
        // screen: 400 px/s at 720 px, 600 px/s at 1080 px.
        baseSpeed = (game.height / 720f) * 400;

        dropImage = game.assets.manager.get("drop.png");
        dropImageG = game.assets.manager.get("drop-green.png");

        lightening = game.assets.manager.get("lightening.png");

        dropSound = game.assets.manager.get("drop.wav");

        lighteningSound = game.assets.manager.get("lightening.wav");

        soundOn = game.settings.getSound();
        
        extreme = game.settings.getExtreme();
        
        plays = game.settings.getPlayed();

        if(signIn){
            game.gameCenterManager.signIn();
            game.googleServices.signIn();
        }

        // Starting every timer at construction makes the first lightning strike come 20 s after
        // the menu opens; lastDropTime stays 0, so the first drop spawns on the first frame.
        now = explodetime = explosionTime = TimeUtils.nanoTime();

        streakScore = 2000;
    }
    
    /**
     * Queues a "+streakScore" label at the given point, stamped with the frame time so render can
     * float it upward and remove it after 2 s.
     */
    public void increment(float x, float y, boolean powerUp){
        streak++;

        AddLabel add = game.addPool.obtain();

        add.time = now;
        add.position.x = x;
        add.position.y = y;
        add.value = streakScore;

        addLabels.add(add);
    }

    public void spawnRainDrop(boolean shouldBeGreen) {
        // Each drop gets its own speed within 10% of baseSpeed, e.g. 360 to 440 px/s at 720 px
        // height.
        speed = MathUtils.random(0.9f * baseSpeed, 1.1f * baseSpeed);
        // Leaves at least a 30 px right margin so the drop image stays on screen.
        dropX = MathUtils.random(0f, game.width - 30f);

        Drop drop = game.dropPool.obtain();

        drop.position.x = dropX;
        // Starts one drop height above the top edge, so the drop slides into view instead of
        // appearing on screen.
        drop.position.y = drop.rect.y = game.height + 66;
        // The hit box is 29 by 66 and inset 5 px from the image's left edge.
        drop.rect.x = dropX + 5;
        drop.rect.width = 29;
        drop.rect.height = 66;
        drop.speed = this.speed;
        drop.green = shouldBeGreen;

        raindropObjects.add(drop);

        // Resets the spawn clock, so render's 500–600 ms interval counts from this drop.
        lastDropTime = TimeUtils.nanoTime();
    }
    
    /**
     * Returns every live drop and label to its pool; callers run this just before they switch
     * screens and dispose this one.
     */
    public void freeObjects(){
        for (Drop dropObject: raindropObjects) { game.dropPool.free(dropObject); }
        for (AddLabel addObject: addLabels) { game.addPool.free(addObject); }
    }

    @Override
    public void render(float delta) {
        now = TimeUtils.nanoTime();

        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        game.batch.draw(background, 0, 0);
        
        for (Drop dropObject: raindropObjects) {
            game.batch.draw(dropObject.green ? dropImageG : dropImage, dropObject.position.x, dropObject.position.y);
        }
        
        // Labels rise 20 px per second while they are visible.
        for (AddLabel addObject: addLabels) {
            smallfont.draw(game.batch, "+" + addObject.value, addObject.position.x, addObject.position.y);
            addObject.position.y += 20 * delta;
        }

        // Centres the logo horizontally, with its bottom at height top.
        game.batch.draw(logoSmall, game.width / 2f - (logoSmall.getWidth() / 2), top);

        // The button columns are centred at one third and two thirds of the width; the upper row
        // sits at three quarters of top and the lower row at one quarter. BitmapFont draws from
        // the text's top edge, so each rect's y is the draw y minus the text height. With top =
        // 600 the upper row's text top is 450 + h/2, and its rect spans 450 - h/2 to 450 + h/2.
        bigfont.draw(game.batch, newGame, (game.width / 3f) - (bigfont.getBounds(newGame).width / 2), top - (top / 2f / 2f) + (bigfont.getBounds(newGame).height / 2f));
        newGameRect.x = (game.width / 3f) - (bigfont.getBounds(newGame).width / 2);
        newGameRect.y = top - (top / 2f / 2f) + (bigfont.getBounds(newGame).height / 2f) - bigfont.getBounds(newGame).height;
        newGameRect.width = bigfont.getBounds(newGame).width;
        newGameRect.height = bigfont.getBounds(newGame).height;

        // The lower row's rect starts at top/4 (150 when top is 600), with the text drawn one text
        // height above it.
        bigfont.draw(game.batch, highScores, (game.width / 3f) - (bigfont.getBounds(highScores).width / 2), top / 2f / 2f + bigfont.getBounds(highScores).height);
        highScoreRect.x = (game.width / 3f) - (bigfont.getBounds(highScores).width / 2);
        highScoreRect.y = top / 2f / 2f;
        highScoreRect.width = bigfont.getBounds(highScores).width;
        highScoreRect.height = bigfont.getBounds(highScores).height;

        bigfont.draw(game.batch, settings, game.width - (game.width / 3f) - (bigfont.getBounds(settings).width / 2),
                top - (top / 2f / 2f) + (bigfont.getBounds(settings).height / 2f));
        settingsRect.x = game.width - (game.width / 3f) - (bigfont.getBounds(settings).width / 2);
        settingsRect.y = top - (top / 2f / 2f) + (bigfont.getBounds(settings).height / 2f) - bigfont.getBounds(settings).height;
        settingsRect.width = bigfont.getBounds(settings).width;
        settingsRect.height = bigfont.getBounds(settings).height;

        (plays < 4 ? bigfontR : bigfont).draw(game.batch, instructions, game.width - (game.width / 3f) - (bigfont.getBounds(instructions).width / 2),
                top / 2f / 2f + bigfont.getBounds(instructions).height);
        // The Help label above is drawn with bigfontR until plays reaches 4.
        instructionRect.x = game.width - (game.width / 3f) - (bigfont.getBounds(instructions).width / 2);
        instructionRect.y = top / 2f / 2f;
        instructionRect.width = bigfont.getBounds(instructions).width;
        instructionRect.height = bigfont.getBounds(instructions).height;

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (!game.googleServices.isSignedIn()) {

                // The badge sits half its width in from the right edge and half its height down
                // from the top, with "Sign in" drawn just beneath it.
                GPGrect.x = game.width - GPG.getWidth() - GPG.getWidth() / 2;
                GPGrect.y = game.height - GPG.getHeight() - GPG.getHeight() / 2;
                GPGrect.width = GPG.getWidth();
                GPGrect.height = GPG.getHeight();
                game.batch.draw(GPG, GPGrect.x, GPGrect.y);

                mainfont.draw(game.batch, "Sign in", GPGrect.x + GPGrect.width / 2 - mainfont.getBounds("Sign in").width / 2 - 5, GPGrect.y);
                signInRect.x = GPGrect.x + GPGrect.width / 2 - mainfont.getBounds("Sign in").width / 2 - 5;
                signInRect.y = GPGrect.y - mainfont.getBounds("Sign in").height;
                // The sign-in hit box covers both the badge and its caption and is 5 px wider than
                // the caption on each side.
                signInRect.width = mainfont.getBounds("Sign in").width + 10;
                signInRect.height = GPGrect.height + mainfont.getBounds("Sign in").height;
            }
        }
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // On iOS the badge also stays hidden once touchUp has set GCtapped, even before the
            // Game Center sign-in completes.
            if (!game.gameCenterManager.isSignedIn() && !game.GCtapped) {

                GCrect.x = game.width - GC.getWidth() - GC.getWidth() / 2;
                GCrect.y = game.height - GC.getHeight() - GC.getHeight() / 2;
                GCrect.width = GC.getWidth();
                GCrect.height = GC.getHeight();
                game.batch.draw(GC, GCrect.x, GCrect.y);

                mainfont.draw(game.batch, "Sign in", GCrect.x + GCrect.width / 2 - mainfont.getBounds("Sign in").width / 2 - 5, GCrect.y);
                signInRect.x = GCrect.x + GCrect.width / 2 - mainfont.getBounds("Sign in").width / 2 - 5;
                signInRect.y = GCrect.y - mainfont.getBounds("Sign in").height;
                signInRect.width = mainfont.getBounds("Sign in").width + 10;
                signInRect.height = GCrect.height + mainfont.getBounds("Sign in").height;
            }
        }

        // Draws the lightning overlay over everything during either flash phase.
        if(flash || secondFlash){
          game.batch.draw(lightening, 0,0);
        }

        game.batch.end();

        // Updates run after drawing, so positions moved here appear on the next frame.
        Iterator<Drop> iter = raindropObjects.iterator();
        while (iter.hasNext()) {
            Drop raindrop = iter.next();

            raindrop.position.y -= raindrop.speed * delta;
            raindrop.rect.y = raindrop.position.y;

            // A drop counts as missed once it is fully below the bottom edge; in extreme mode it
            // wraps back to the top instead of being freed, and in both cases the streak breaks.
            if (raindrop.position.y < -raindrop.rect.height) {
                if(extreme){
                    raindrop.position.y = game.height + 64;
                }else {
                    iter.remove();
                    game.dropPool.free(raindrop);
                }
                streak = 0;
            }
        }
        
        Iterator<AddLabel> addIter = addLabels.iterator();
        while (addIter.hasNext()) {
            AddLabel add = addIter.next();
            // Labels live 2 s (2,000,000,000 ns).
            if(now - add.time >= 2000000000){
                addIter.remove();
                game.addPool.free(add);
            }
        }

        // The threshold is drawn again every frame, so normal drops arrive roughly every 500–600
        // ms.
        if(now - lastDropTime > MathUtils.random(500000000, 600000000)){ spawnRainDrop(false); }

        // Every 20 seconds: lightning flash, thunder and a burst of green drops
        if(now - explosionTime > 20000000000L){ flashPlay = flash = explode = true; explosionTime = flashTime = now; }

        // Lightning sequence, timed from flashTime: the first flash ends after about 250 ms, a
        // second flash shows from about 630–700 ms until 820–900 ms, and the thunder plays at
        // 875–950 ms.
        if(flash && now - flashTime > MathUtils.random(240000000L, 260000000L)){ flash = false; }

        if(now - flashTime > MathUtils.random(630000000L, 700000000L)){ secondFlash = true; }
        if(now - flashTime > MathUtils.random(820000000L, 900000000L)){ secondFlash = false; }

        if(flashPlay && now - flashTime > MathUtils.random(875000000L, 950000000L)){
            if(soundOn){
              lighteningSound.play();
            }
            // Clearing flashPlay limits the thunder to one play per strike.
            flashPlay = false;
        }

        if(explode){
            // During a burst a green drop spawns every 200 ms, so the 25 drops take about 5 s.
            if(now - explodetime > 200000000){
                spawnRainDrop(true);
                explodetime = now;
                explodeNo++;
            }
            if(explodeNo > 24){ explode = false; explodeNo =0;}
        }
        
        // Each achievement is unlocked on both services at most once per screen instance, guarded
        // by its flag.
        if(!explorer && tapped >= 20){
            game.googleServices.unlockAchievement("CgkIt8TVwZ4YEAIQFw");
            game.gameCenterManager.unlockAchievement("grp.menuexplorer");
            explorer = true;
        }
        
        if(!SKexplorer && streak >= 10){
            game.googleServices.unlockAchievement("CgkIt8TVwZ4YEAIQGQ");
            game.gameCenterManager.unlockAchievement("grp.skilfulexplorer");
            SKexplorer = true;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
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
        // Converts the touch point to camera coordinates, where y grows upward, before
        // hit-testing.
        touchPos.set(screenX, screenY, 0);
        camera.unproject(touchPos);

        Iterator<Drop> iter = raindropObjects.iterator();
        while (iter.hasNext()) {
            Drop raindrop = iter.next();
            // Every drop under the touch is popped, so overlapping drops all count from a single
            // tap.
            if (raindrop.rect.contains(touchPos.x, touchPos.y)) {
                iter.remove();
                game.dropPool.free(raindrop);
                tapped++;
                streak++;
                if(soundOn){ dropSound.play(); }

                // At 20 consecutive pops the player earns streakScore (2000), a label appears
                // above the popped drop, and the streak restarts from 0.
                if (streak >= 20) {
                    increment(raindrop.position.x + (raindrop.rect.width / 2), raindrop.position.y + (raindrop.rect.height), false);

                    score += streakScore;
                    streak = 0;
                }
            }
        }

        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchPos.set(screenX, screenY, 0);
        camera.unproject(touchPos);

        // signInRect keeps its last bounds after the badge is hidden, so the isSignedIn checks
        // below decide whether a sign-in starts.
        if (signInRect.contains(touchPos.x, touchPos.y)) {

            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                if (!game.googleServices.isSignedIn()) {
                    game.googleServices.signIn();
                }
            }
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                if (!game.gameCenterManager.isSignedIn()) {
                    game.gameCenterManager.signIn();
                    game.GCtapped = true;
                }
            }
            game.settings.setSignedIn(true);
        }

        if (newGameRect.contains(touchPos.x, touchPos.y)) {
            // Pooled drops and labels are returned before the new screen takes over.
            freeObjects();

            // Routes by play count: fewer than 3 plays go to the tutorial; otherwise a non-pro
            // player on Android or iOS sees the upgrade screen on every fourth play (plays 4, 8,
            // 12...); all other cases start the game, and each route receives the bonus score
            // earned on the menu.
            if(plays < 3){
                game.setScreen(new QuickTutorialScreen(game, score));
            }else if(!game.pro && plays > 0 && plays % 4 == 0 && (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS)){
                game.setScreen(new GetProScreen(game, score));
            }else{
                game.setScreen(new GameScreen(game, score));
            }

            this.dispose();
        }

        if (highScoreRect.contains(touchPos.x, touchPos.y)) {
            freeObjects();
            game.setScreen(new HighScoreScreen(game));
            this.dispose();
        }
        
        if (instructionRect.contains(touchPos.x, touchPos.y)) {
            freeObjects();
            game.setScreen(new HelpScreen(game, true));
            this.dispose();
        }

        if (settingsRect.contains(touchPos.x, touchPos.y)) {
            freeObjects();
            game.setScreen(new SettingsScreen(game));
            this.dispose();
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
