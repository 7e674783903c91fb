/*
 * Shows the results after a round ends. The constructor compares the round's score, survival time
 * and streak with the stored bests for the current mode, which is extreme or normal. It saves any
 * new best and builds the display strings, adding "!" to each new best. render draws the results
 * every frame, sends the results to the platform leaderboard once the player is signed in, and
 * lays out the sign-in, upgrade, menu and replay buttons. It stores each button's hit rectangle,
 * and touchUp tests those rectangles, so taps only match once a frame has been rendered.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Acts as its own input processor. Of the input callbacks, only touchUp does anything; every other
 * one returns false without acting.
 */
public class GameOverScreen implements Screen, InputProcessor {
    final RainGame game;
    OrthographicCamera camera;
    int score;
    /**
     * gameTimeN holds the round length in nanoseconds. gameTimeS and gameTimeM hold the seconds
     * within the minute and the whole minutes derived from it.
     */
    long gameTimeN;
    long gameTimeS;
    long gameTimeM;
    int streak;
    String scoreS;
    String timeS;
    String streakS;
    /**
     * Set from the constructor's menuEnd flag. When it is true, show plays the bubbles sound and
     * render skips the achievement check.
     */
    boolean manualEnded;
    boolean soundOn;
    boolean extreme;
    /**
     * These three flags are set only in the constructor when a result strictly beats the stored
     * best. They decide which display strings get a trailing "!".
     */
    boolean newHighScore;
    boolean newHighTime;
    boolean newHighStreak;
    int highScore;
    String highScoreS;
    /**
     * Stored in the same nanosecond unit as gameTimeN, so the two are compared directly without
     * conversion.
     */
    long highTime;
    String highTimeS;
    int highStreak;
    String highStreakS;
    /**
     * The games-played count is read once at construction. touchUp uses it to decide whether "Play
     * again" shows the upgrade screen first.
     */
    int plays;
    /**
     * Makes sure the achievement unlock in render runs at most once for this screen instance.
     */
    boolean rounded;

    Texture background;
    Texture backgroundG;
    Texture mainfontT;
    BitmapFont mainfont;
    Texture mainfontGT;
    BitmapFont mainfontG;
    Texture mainfontRT;
    BitmapFont mainfontR;
    Texture smallfontT;
    BitmapFont smallfont;
    Texture bigfontT;
    BitmapFont bigfont;
    Texture bigfontTR;
    BitmapFont bigfontR;
    Texture GPG;
    Texture GC;
    Texture proImage;

    /**
     * Never used for drawing. It is only released in dispose.
     */
    ShapeRenderer shaperenderer = new ShapeRenderer();
    /**
     * render rewrites these rectangles every frame and touchUp reads them. A button that was never
     * drawn keeps an empty rectangle.
     */
    Rectangle GPGrect = new Rectangle();
    Rectangle GCrect = new Rectangle();
    Rectangle signInRect = new Rectangle();
    Rectangle proRect = new Rectangle();
    Rectangle proRect2 = new Rectangle();
    Vector3 touchPos = new Vector3();
    Rectangle mainMenu = new Rectangle();
    Rectangle newGameR = new Rectangle();

    Sound bubbles;

    /**
     * Becomes true after the first signed-in frame submits the results. Later frames show "Scores
     * submitted" and do not submit again.
     */
    boolean allSubmitted = false;

    String nsiLeaderboards = "Sign in to submit to leaderboards";
    String menu = "Main menu";
    String highScoreText = "High score";
    String newGame = "Play again";

    /**
     * Runs once per finished round. gameTime is in nanoseconds, and menuEnd feeds manualEnded.
     */
    public GameOverScreen(final RainGame gameObject, int gameScore, long gameTime, int streak, boolean menuEnd) {
        game = gameObject;
        // Takes input right away, so taps reach touchUp as soon as the screen exists.
        Gdx.input.setInputProcessor(this);

        bubbles = game.assets.manager.get(game.assets.bubbles);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.width, game.height);

        score = gameScore;
        gameTimeN = gameTime;
        this.streak = streak;
        manualEnded = menuEnd;
        soundOn = game.settings.getSound();
        extreme = game.settings.getExtreme();

        newHighScore = false;
        newHighTime = false;
        newHighStreak = false;

        background = game.assets.manager.get(game.assets.background);
        backgroundG = game.assets.manager.get(game.assets.backgroundG);
        mainfontT = game.assets.manager.get(game.assets.mainfontT);
        mainfont = game.assets.manager.get(game.assets.mainfont);
        mainfontGT = game.assets.manager.get(game.assets.mainfontGT);
        mainfontG = game.assets.manager.get(game.assets.mainfontG);
        mainfontRT = game.assets.manager.get(game.assets.mainfontRT);
        mainfontR = game.assets.manager.get(game.assets.mainfontR);
        smallfontT = game.assets.manager.get(game.assets.smallfontT);
        smallfont = game.assets.manager.get(game.assets.smallfont);
        bigfontT = game.assets.manager.get(game.assets.bigfontT);
        bigfont = game.assets.manager.get(game.assets.bigfont);
        bigfontTR = game.assets.manager.get(game.assets.bigfontTR);
        bigfontR = game.assets.manager.get(game.assets.bigfontR);
        GPG = game.assets.manager.get(game.assets.GPG);
        GC = game.assets.manager.get(game.assets.GC);
        proImage = game.assets.manager.get(game.assets.ads);

        // All three stored bests come from the extreme set or the normal set, depending on the
        // current setting. New bests are written back to the same set further down.
        highScore = extreme ? game.settings.getScoreExtreme() : game.settings.getScore();
        highScoreS = String.format("%,d", highScore);

        highTime = extreme ? game.settings.getTimeExtreme() : game.settings.getTime();
        // Converts nanoseconds to mm:ss. For example, 125,000,000,000 ns is 125 s, which prints as
        // "02:05".
        highTimeS = String.format("%02d:%02d", highTime / 1000000000 / 60, ((highTime / 1000000000) % 60));

        highStreak = extreme ? game.settings.getStreakExtreme() : game.settings.getStreak();
        highStreakS = String.valueOf(highStreak);

        plays = game.settings.getPlayed();

        // The comparison is strict, so tying a best neither saves it nor sets the flag. Each stat
        // is checked on its own, so a round can set one, two or all three bests.
        if (score > highScore) {
            if (extreme) {
                game.settings.setScoreExtreme(score);
            } else {
                game.settings.setScore(score);
            }
            newHighScore = true;
        }
        if (gameTimeN > highTime) {
            if (extreme) {
                game.settings.setTimeExtreme(gameTimeN);
            } else {
                game.settings.setTime(gameTimeN);
            }
            newHighTime = true;
        }
        if (this.streak > highStreak) {
            if (extreme) {
                game.settings.setStreakExtreme(this.streak);
            } else {
                game.settings.setStreak(this.streak);
            }
            newHighStreak = true;
        }

        // game time is measured in nanoseconds
        gameTimeS = (gameTimeN / 1000000000) % 60;
        // For a 125-second round, gameTimeS is 125 % 60 = 5 and gameTimeM is 125 / 60 = 2.
        gameTimeM = (gameTimeN / 1000000000) / 60;

        // Groups digits with the default locale's separator. In an English locale, 12345 becomes
        // "12,345".
        scoreS = String.format("%,d", score);
        if (newHighScore)
            scoreS += "!";
        // Minutes are padded to two digits but not capped. A 100-minute round prints "100:00".
        timeS = String.format("%02d:%02d", gameTimeM, gameTimeS);
        if (newHighTime)
            timeS += "!";
        streakS = String.valueOf(this.streak);
        if (newHighStreak)
            streakS += "!";

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        game.batch.draw(background, 0, 0);

        // Centres the heading by taking half the text width off the screen's midpoint. It sits two
        // text heights below the top edge.
        bigfontR.draw(game.batch, "Game over", game.width / 2 - bigfontR.getBounds("Game over").width / 2, game.height - bigfontR.getBounds("Game over").height * 2);

        // The results form three columns centred at a quarter, half and three quarters of the
        // width. On an 800-wide screen these are x = 200, 400 and 600. Each column stacks a label,
        // the round's value, the stored best and a caption.
        mainfont.draw(game.batch, "Score", game.width / 2 / 2 - mainfont.getBounds("Score").width / 2, game.height / 2 + mainfont.getBounds("Score").height * 2);
        bigfontR.draw(game.batch, scoreS, game.width / 2 / 2 - bigfontR.getBounds(scoreS).width / 2, game.height / 2 + bigfontR.getBounds(scoreS).height * 0.5f);
        bigfontR.draw(game.batch, highScoreS, game.width / 2 / 2 - bigfontR.getBounds(highScoreS).width / 2, game.height / 2 - bigfontR.getBounds(highScoreS).height * 1);
        smallfont.draw(game.batch, highScoreText, game.width / 2 / 2 - smallfont.getBounds(highScoreText).width / 2, game.height / 2 - smallfont.getBounds(highScoreText).height * 4.2f);

        // The middle column shows the round time in mm:ss with the stored best time below it.
        mainfont.draw(game.batch, "Time", game.width / 2 - mainfont.getBounds("Time").width / 2, game.height / 2 + mainfont.getBounds("Time").height * 2);
        bigfontR.draw(game.batch, timeS, game.width / 2 - bigfontR.getBounds(timeS).width / 2, game.height / 2 + bigfontR.getBounds(timeS).height * 0.5f);
        bigfontR.draw(game.batch, highTimeS, game.width / 2 - bigfontR.getBounds(highTimeS).width / 2, game.height / 2 - bigfontR.getBounds(highTimeS).height * 1);
        smallfont.draw(game.batch, highScoreText, game.width / 2 - smallfont.getBounds(highScoreText).width / 2, game.height / 2 - smallfont.getBounds(highScoreText).height * 4.2f);

        // width/4 + width/2 puts the streak column at three quarters of the width.
        mainfont.draw(game.batch, "Streak", game.width / 2 / 2 + game.width / 2 - mainfont.getBounds("Streak").width / 2, game.height / 2 + mainfont.getBounds("Streak").height * 2);
        bigfontR.draw(game.batch, streakS, game.width / 2 / 2 + game.width / 2 - bigfontR.getBounds(streakS).width / 2, game.height / 2 + bigfontR.getBounds(streakS).height * 0.5f);
        bigfontR.draw(game.batch, highStreakS, game.width / 2 / 2 + game.width / 2 - bigfontR.getBounds(highStreakS).width / 2, game.height / 2 - bigfontR.getBounds(highStreakS).height * 1);
        smallfont.draw(game.batch, highScoreText, game.width / 2 / 2 + game.width / 2 - smallfont.getBounds(highScoreText).width / 2, game.height / 2 - smallfont.getBounds(highScoreText).height * 4.2f);

        // The prompt appears only on Android or iOS while that platform's service reports not
        // signed in. Other platforms never show it.
        if ((Gdx.app.getType() == Application.ApplicationType.Android && !game.googleServices.isSignedIn()) ||
                (Gdx.app.getType() == Application.ApplicationType.iOS && !game.gameCenterManager.isSignedIn()))
            mainfont.draw(game.batch, nsiLeaderboards, game.width / 2 - mainfont.getBounds(nsiLeaderboards).width / 2, game.height / 2 - mainfont.getBounds(nsiLeaderboards).height * 4.5f);

        if ((Gdx.app.getType() == Application.ApplicationType.Android && game.googleServices.isSignedIn()) ||
                (Gdx.app.getType() == Application.ApplicationType.iOS && game.gameCenterManager.isSignedIn())) {
            // The first signed-in frame submits and sets the flag, so "Scores submitted" appears
            // from the following frame on.
            if (!allSubmitted) {
                if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                    game.gameCenterManager.submitScore(score, extreme);
                    // The iOS service receives the time in whole seconds.
                    game.gameCenterManager.submitTime(gameTimeN / 1000000000, extreme);
                    game.gameCenterManager.submitStreak(streak, extreme);
                }
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    game.googleServices.submitScore(score, extreme);
                    // The Android service receives the time in milliseconds, since nanoseconds
                    // divided by 1,000,000 give milliseconds.
                    game.googleServices.submitTime(gameTimeN / 1000000, extreme);
                    game.googleServices.submitStreak(streak, extreme);
                }
                allSubmitted = true;
            } else {
                mainfontG.draw(game.batch, "Scores submitted", game.width / 2 - mainfontG.getBounds("Scores submitted").width / 2, game.height / 2 - mainfontG.getBounds("Scores submitted").height * 4.5f);
            }
        }

        // Places the icon half an icon's size in from the top-right corner and draws "Sign in" at
        // the icon's lower edge. The tap area is then built around both.
        if (Gdx.app.getType() == Application.ApplicationType.Android && !game.googleServices.isSignedIn()) {
            GPGrect.x = game.width - GPG.getWidth() - GPG.getWidth() / 2;
            GPGrect.y = game.height - GPG.getHeight() - GPG.getHeight() / 2;
            GPGrect.width = GPG.getWidth();
            GPGrect.height = GPG.getHeight();
            game.batch.draw(GPG, GPGrect.x, GPGrect.y);
            mainfont.draw(game.batch, "Sign in", GPGrect.x + GPGrect.width / 2 - mainfont.getBounds("Sign in").width / 2 - 5, GPGrect.y);
            // The tap area is 5 units wider than the label on each side. It reaches from one text
            // height below the icon's base up to the icon's top, so it covers both the icon and
            // the label.
            signInRect.x = GPGrect.x + GPGrect.width / 2 - mainfont.getBounds("Sign in").width / 2 - 5;
            signInRect.y = GPGrect.y - mainfont.getBounds("Sign in").height;
            signInRect.width = mainfont.getBounds("Sign in").width + 10;
            signInRect.height = GPGrect.height + mainfont.getBounds("Sign in").height;
        }

        // On iOS the button also hides once game.GCtapped is set. touchUp sets that flag the first
        // time sign-in is started there.
        if (Gdx.app.getType() == Application.ApplicationType.iOS && !game.gameCenterManager.isSignedIn() && !game.GCtapped) {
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

        // Shown only on mobile when the game is not pro. The icon sits half its width in from the
        // left, at the same height as the sign-in icon. proRect2, not proRect, is the area touchUp
        // tests.
        if (!game.pro && (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android)) {
            proRect.x = proImage.getWidth() / 2;
            proRect.y = game.height - proImage.getHeight() - proImage.getHeight() / 2;
            proRect.width = proImage.getWidth();
            proRect.height = proImage.getHeight();
            game.batch.draw(proImage, proRect.x, proRect.y);
            mainfont.draw(game.batch, "Upgrade", proRect.x + proRect.width / 2 - mainfont.getBounds("Upgrade").width / 2 - 5, proRect.y);
            proRect2.x = proRect.x + proRect.width / 2 - mainfont.getBounds("Upgrade").width / 2 - 5;
            proRect2.y = proRect.y - mainfont.getBounds("Upgrade").height;
            proRect2.width = mainfont.getBounds("Upgrade").width + 10;
            proRect2.height = proRect.height + mainfont.getBounds("Upgrade").height;
        }

        // The text is drawn with its top at twice its height. The rectangle from one text height
        // up to two therefore covers the drawn glyphs. The menu button is centred at a third of
        // the width.
        mainfont.draw(game.batch, menu, game.width / 3 - mainfont.getBounds(menu).width / 2, mainfont.getBounds(menu).height * 2);
        mainMenu.x = game.width / 3 - mainfont.getBounds(menu).width / 2;
        mainMenu.y = mainfont.getBounds(menu).height;
        mainMenu.width = mainfont.getBounds(menu).width;
        mainMenu.height = mainfont.getBounds(menu).height;

        // "Play again" is centred at two thirds of the width, with its hit area built the same way
        // as the menu button's.
        mainfont.draw(game.batch, newGame, game.width / 3 * 2 - mainfont.getBounds(newGame).width / 2, mainfont.getBounds(newGame).height * 2);
        newGameR.x = game.width / 3 * 2 - mainfont.getBounds(newGame).width / 2;
        newGameR.y = mainfont.getBounds(newGame).height;
        newGameR.width = mainfont.getBounds(newGame).width;
        newGameR.height = mainfont.getBounds(newGame).height;

        game.batch.end();

        // Runs after batch.end, because it only calls services and does not draw.
        if (!rounded) {
            if (!manualEnded) {
                // A positive score that is an exact multiple of 1000 qualifies. For example, 3000
                // does, but 3500 and 0 do not. The unlock call goes to both service objects
                // whatever the platform, and it is never made when manualEnded is true.
                if (score > 0 && score % 1000 == 0) {
                    game.googleServices.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER");
                    game.gameCenterManager.unlockAchievement("grp.rounded");
                    rounded = true;
                }
            }
        }

    }

    @Override
    public void show() {
        // The sound plays only when sound is on and manualEnded is true.
        if (soundOn && manualEnded)
            bubbles.play();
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

    /**
     * Releases only the shape renderer. The textures, fonts and sound come from the game's asset
     * manager and are not released here.
     */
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
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // unproject turns the touch point (origin top-left, y pointing down) into camera
        // coordinates (y pointing up). Those are the coordinates the rectangles from render use.
        touchPos.set(screenX, screenY, 0);
        camera.unproject(touchPos);

        // The Android or iOS sign-in starts only if that service is not already signed in. The
        // settings flag is set on every hit, including when the player is already signed in.
        if (signInRect.contains(touchPos.x, touchPos.y)) {
            if (Gdx.app.getType() == Application.ApplicationType.Android)
                if (!game.googleServices.isSignedIn()) game.googleServices.signIn();
            if (Gdx.app.getType() == Application.ApplicationType.iOS)
                if (!game.gameCenterManager.isSignedIn()) {
                    game.gameCenterManager.signIn();
                    game.GCtapped = true;
                }
            game.settings.setSignedIn(true);
        }
        // Opens the platform's store page for the pro version. A tap on another platform does
        // nothing.
        if (!game.pro) {
            if (proRect2.contains(touchPos.x, touchPos.y)) {
                if (Gdx.app.getType() == Application.ApplicationType.Android)
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.dralevia.reign.android.pro");
                else if (Gdx.app.getType() == Application.ApplicationType.iOS)
                    Gdx.net.openURI("https://itunes.apple.com/us/app/reign/id980985538?ls=1&mt=8");
            }
        }
        if (mainMenu.contains(touchPos.x, touchPos.y)) {
            // The next screen is set first and this one is disposed afterwards. Nothing in this
            // object is used after the disposal.
            game.setScreen(new MainMenuScreen(game, false));
            dispose();
        }
        if (newGameR.contains(touchPos.x, touchPos.y)) {
            // Without pro, every fourth game on mobile leads to the upgrade screen instead of a
            // new game. With plays = 8, a mobile player sees GetProScreen. With plays = 0 or 5, or
            // on desktop, a new GameScreen starts.
            if (!game.pro && plays > 0 && plays % 4 == 0) {
                if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
                    game.setScreen(new GetProScreen(game, 0));
                } else
                    game.setScreen(new GameScreen(game, 0));
            } else
                game.setScreen(new GameScreen(game, 0));
            dispose();
        }
        // Always returns false, even after a tap was handled, so the event is never marked as
        // consumed.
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
