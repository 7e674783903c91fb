/*
 * Runs one round of the falling-drop game: each frame of render draws the scene, moves the pan
 * toward the held half of the screen, moves drops and bullets, resolves catches, ground hits and
 * bullet hits, retires finished effects and expired powerups, and may spawn a new drop. Every
 * drop, bullet, label and effect is taken from a pool on the game object and must go back to that
 * pool when it leaves its list, which freeDrop, freeBullet and freeObjects do. Touch releases fire
 * the gun or quit through the menu label, and endGame hands score, play time and longest streak to
 * the game-over screen.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

public class GameScreen implements Screen, InputProcessor {
    /**
     * Indices into powerupOn, powerupTime, powerupIcons and powerupNames, so all four must keep
     * this order.
     */
    static final int TRIPLE_GUN = 0, SHIELD = 1, HEATER = 2, RADAR = 3, CHAIN = 4;
    /**
     * Durations in nanoseconds, compared with TimeUtils.nanoTime differences: 10 s of powerup, 2 s
     * of label, 0.3 s gun cooldown, 0.05 s between trail points.
     */
    static final long POWERUP_TIME = 10000000000L, LABEL_TIME = 2000000000L, COOLDOWN = 300000000L, MATRIX_TIME = 50000000L;

    final RainGame game;
    OrthographicCamera camera;
    Vector3 touchPos = new Vector3();

    Texture background;
    Texture dropImage, dropImageG, dropImageR, dropImageBG, dropImageGBG, dropImageRBG;
    Texture bucketImage, heaterImage, shieldImage;
    Texture shootIcon, shootIconBG, bulletbg;
    Texture mainfontT; BitmapFont mainfont;
    Texture mainfontGT; BitmapFont mainfontG;
    Texture smallfontT; BitmapFont smallfont;
    Texture[] powerupIcons;
    String[] powerupNames = {"Triple gun", "Shield", "Heater", "Radar", "Chain"};

    Animation splashAnimation, steamAnimation, radarAnimation, bulletAnimation;

    Sound dropSound, fizz, spark, error, shoot, cock;
    Music rainMusic;
    boolean soundOn, extreme, showPowerups;

    Rectangle bucket = new Rectangle();
    Rectangle shootRect = new Rectangle();
    Rectangle menuRect = new Rectangle();
    String menu = "Menu";

    Array<Drop> raindropObjects = new Array<Drop>();
    Array<AddLabel> addLabels = new Array<AddLabel>();
    Array<Splash> splashes = new Array<Splash>();
    Array<Steam> steams = new Array<Steam>();
    Array<Bullet> bullets = new Array<Bullet>();
    Array<PowerupLabel> powerupLabels = new Array<PowerupLabel>();
    ObjectMap<Drop, RadarFrameBG> radarFrames = new ObjectMap<Drop, RadarFrameBG>();

    /**
     * Sized from powerupNames, so adding a name adds a slot here and in powerupTime; powerupTime
     * holds the nanoTime when each powerup last started.
     */
    boolean[] powerupOn = new boolean[powerupNames.length];
    long[] powerupTime = new long[powerupNames.length];

    int score, streak, longestStreak;
    /**
     * All nanoTime values; now is refreshed at the top of each render and reused by every check in
     * that frame.
     */
    long startTime, now, playTime, lastDropTime, lastShotTime;
    /**
     * Drop speed in pixels per second before the random spread, time ramp and extreme factor of
     * spawnRainDrop.
     */
    float baseSpeed;
    /**
     * Set inside the drop loop when a red drop reaches an unshielded pan; the screen is only left
     * at the end of render.
     */
    boolean over;

    /**
     * menuScore becomes the starting score, so a round can continue from a score shown on the
     * menu.
     */
    public GameScreen(final RainGame gam, int menuScore) {
        this.game = gam;

        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        if(!game.pro)game.mRequestHandler.showAds(false);
        game.settings.incrementPlayed();

        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.width, game.height);

        background = game.assets.manager.get(game.assets.background);
        dropImage = game.assets.manager.get(game.assets.dropImage);
        dropImageG = game.assets.manager.get(game.assets.dropImageG);
        dropImageR = game.assets.manager.get(game.assets.dropImageR);
        dropImageBG = game.assets.manager.get(game.assets.dropImageBG);
        dropImageGBG = game.assets.manager.get(game.assets.dropImageGBG);
        dropImageRBG = game.assets.manager.get(game.assets.dropImageRBG);
        bucketImage = game.assets.manager.get(game.assets.bucketImage);
        heaterImage = game.assets.manager.get(game.assets.heaterImage);
        shieldImage = game.assets.manager.get(game.assets.shield);
        shootIcon = game.assets.manager.get(game.assets.shootIcon);
        shootIconBG = game.assets.manager.get(game.assets.shootIconBG);
        bulletbg = game.assets.manager.get(game.assets.bulletbg);
        mainfontT = game.assets.manager.get(game.assets.mainfontT);
        mainfont = game.assets.manager.get(game.assets.mainfont);
        mainfontGT = game.assets.manager.get(game.assets.mainfontGT);
        mainfontG = game.assets.manager.get(game.assets.mainfontG);
        smallfontT = game.assets.manager.get(game.assets.smallfontT);
        smallfont = game.assets.manager.get(game.assets.smallfont);
        // Ordered to match the TRIPLE_GUN..CHAIN indices, which render uses to pick the icon of
        // each active powerup.
        powerupIcons = new Texture[] {game.assets.manager.get(game.assets.gunPlus, Texture.class), shieldImage, heaterImage,
                game.assets.manager.get(game.assets.radarIcon, Texture.class), game.assets.manager.get(game.assets.chainIcon, Texture.class)};

        // frame sheets are horizontal strips of four equal frames
        splashAnimation = new Animation(0.05f, strip(game.assets.splashtiles));
        steamAnimation = new Animation(0.08f, strip(game.assets.steams3));
        radarAnimation = new Animation(0.1f, strip(game.assets.radars));
        bulletAnimation = new Animation(0.05f, strip(game.assets.bullet));

        dropSound = game.assets.manager.get(game.assets.dropSound);
        fizz = game.assets.manager.get(game.assets.fizz);
        spark = game.assets.manager.get(game.assets.spark);
        error = game.assets.manager.get(game.assets.error);
        shoot = game.assets.manager.get(game.assets.shoot);
        cock = game.assets.manager.get(game.assets.cock);
        rainMusic = game.assets.manager.get(game.assets.rainMusic);

        soundOn = game.settings.getSound();
        extreme = game.settings.getExtreme();
        showPowerups = game.settings.getPowerups();

        bucket.height = 49;
        bucket.width = 108;
        bucket.y = 20;
        // Centres the pan: on a view 1280 wide, x = 640 - 54 = 586.
        bucket.x = game.width / 2 - bucket.width / 2;

        shootRect.width = shootIcon.getWidth();
        shootRect.height = shootIcon.getHeight();
        // The gun sits half its own width in from the chosen side edge and half its height above
        // the bottom.
        shootRect.x = game.settings.getGunLeft() ? shootIcon.getWidth() / 2 : game.width - shootIcon.getWidth() - shootIcon.getWidth() / 2;
        shootRect.y = shootIcon.getHeight() / 2;

        // 400 px/s on a 720-high view, scaled with height, so a 1080-high view gives 600 px/s and
        // a drop takes the same time to fall.
        baseSpeed = (game.height / 720f) * 400;
        score = menuScore;
        // All three clocks start together, so play time counts from here and the first drop waits
        // a full spawn interval.
        now = startTime = lastDropTime = TimeUtils.nanoTime();

        rainMusic.setLooping(true);
        if(game.settings.getMusic()){ rainMusic.play(); }
    }

    /**
     * Splits the named sheet into four equal columns in one row and returns that row as the
     * animation frames.
     */
    TextureRegion[] strip(String name) {
        Texture sheet = game.assets.manager.get(name, Texture.class);
        return TextureRegion.split(sheet, sheet.getWidth() / 4, sheet.getHeight())[0];
    }

    void play(Sound sound) {
        if(soundOn){ sound.play(); }
    }

    /**
     * Speed is a random 0.9 to 1.1 times baseSpeed, grown by one baseSpeed per minute played, then
     * times 1.5 in extreme mode; with baseSpeed 400, 30 s into a normal round it is 360..440 times
     * 1.5, so 540..660 px/s.
     */
    public void spawnRainDrop() {
        // One roll decides the colour: red below 1/6 (1/4 in extreme), green above 14/15, blue
        // between, so a drop is never both red and green.
        float r = MathUtils.random();
        float speed = MathUtils.random(0.9f * baseSpeed, 1.1f * baseSpeed) * (1 + playTime / 1000000000f / 60f) * (extreme ? 1.5f : 1);
        float dropX = MathUtils.random(0f, game.width - 30f);

        Drop drop = game.dropPool.obtain();

        drop.position.x = dropX;
        // Starts 66 px, its own rect height, above the top so it falls in from off screen.
        drop.position.y = drop.rect.y = game.height + 66;
        // The hit box is 29 px wide and 5 px in from the drawn image, narrower than the sprite.
        drop.rect.x = dropX + 5;
        drop.rect.width = 29;
        drop.rect.height = 66;
        drop.speed = speed;
        drop.darkened = r < (extreme ? 1 / 4f : 1 / 6f); // a darkened drop is a red one
        drop.green = r > 1 - 1 / 15f;
        // Cleared here because the drop comes from dropPool and may have been repelled in an
        // earlier use.
        drop.repelling = false;

        raindropObjects.add(drop);

        lastDropTime = TimeUtils.nanoTime();
    }

    /**
     * Each bullet starts centred on the pan at its top edge; type only decides the sideways drift
     * applied in render.
     */
    void fire(Bullet.BulletType type) {
        Bullet bullet = game.bulletPool.obtain();
        bullet.type = type;
        bullet.animation = bulletAnimation;
        bullet.position.x = bullet.rect.x = bucket.x + bucket.width / 2 - bullet.rect.width / 2;
        bullet.position.y = bullet.rect.y = bucket.y + bucket.height;
        bullets.add(bullet);
    }

    /**
     * lastShotTime feeds both the cooldown check in touchUp and the greyed icon in render; the
     * triple gun adds a left and a right bullet to the normal one.
     */
    void shootGun() {
        lastShotTime = TimeUtils.nanoTime();
        fire(Bullet.BulletType.NORMAL);
        if(powerupOn[TRIPLE_GUN]){
            fire(Bullet.BulletType.LEFT);
            fire(Bullet.BulletType.RIGHT);
        }
        play(shoot);
    }

    /**
     * Starting a powerup that is already on just restarts its 10 s from now; the name label is
     * only shown when the powerups setting is on.
     */
    void startPowerup(int powerup) {
        powerupOn[powerup] = true;
        powerupTime[powerup] = now;
        if(powerup == TRIPLE_GUN){ play(cock); }
        if(showPowerups){
            PowerupLabel label = game.powerupPool.obtain();
            label.value = powerupNames[powerup];
            label.time = now;
            powerupLabels.add(label);
        }
    }

    /**
     * Chain doubles every award: 10 becomes 20.
     */
    int points(int value) {
        return powerupOn[CHAIN] ? value * 2 : value;
    }

    void steam(float x, float y) {
        Steam steam = game.steamPool.obtain();
        steam.position.set(x, y);
        steam.animation = steamAnimation;
        steams.add(steam);
        play(fizz);
    }

    /**
     * remove gives null for a drop that has no radar frame, so this is a no-op for blue, green or
     * repelled drops.
     */
    void freeRadarFrame(Drop drop) {
        RadarFrameBG frame = radarFrames.remove(drop);
        if(frame != null){ game.radarFrameBGPool.free(frame); }
    }

    /**
     * Returns the drop's radar frame, trail points and the drop itself to their pools; callers
     * must take the drop out of raindropObjects first, or it would be drawn and updated while
     * reused.
     */
    void freeDrop(Drop drop) {
        freeRadarFrame(drop);
        game.vectorPool.freeAll(drop.matrixPositions);
        game.dropPool.free(drop);
    }

    void freeBullet(Bullet bullet) {
        game.bulletBGPool.freeAll(bullet.matrixPositions);
        game.bulletPool.free(bullet);
    }

    /**
     * Frees every live object, radar frames included through freeDrop, then empties the lists so
     * no pooled object stays referenced twice.
     */
    public void freeObjects() {
        for (Drop dropObject: raindropObjects) { freeDrop(dropObject); }
        for (Bullet bulletObject: bullets) { freeBullet(bulletObject); }
        game.addPool.freeAll(addLabels);
        game.splashPool.freeAll(splashes);
        game.steamPool.freeAll(steams);
        game.powerupPool.freeAll(powerupLabels);
        raindropObjects.clear(); bullets.clear(); addLabels.clear(); splashes.clear(); steams.clear(); powerupLabels.clear();
    }

    /**
     * menuEnd is true when the player quit through the menu label or the back key, and false when
     * a red drop ended the round.
     */
    void endGame(boolean menuEnd) {
        rainMusic.stop();
        freeObjects();
        game.setScreen(new GameOverScreen(game, score, playTime, longestStreak, menuEnd));
        dispose();
    }

    @Override
    public void render(float delta) {
        now = TimeUtils.nanoTime();
        playTime = now - startTime;

        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        game.batch.draw(background, 0, 0);

        // Radar markers are drawn before the drops so they sit behind them; each keeps its own
        // animation time.
        if(powerupOn[RADAR]){
            for (ObjectMap.Entry<Drop, RadarFrameBG> entry: radarFrames.entries()) {
                game.batch.draw(radarAnimation.getKeyFrame(entry.value.frameTime, true), entry.value.position.x, entry.value.position.y);
                entry.value.frameTime += delta;
            }
        }

        for (Drop dropObject: raindropObjects) {
            // Green is tested before red, matching the colour chosen in spawnRainDrop; the trail
            // uses a matching background texture.
            Texture trail = dropObject.green ? dropImageGBG : dropObject.darkened ? dropImageRBG : dropImageBG;
            for (Vector2 matrixPosition: dropObject.matrixPositions) {
                game.batch.draw(trail, matrixPosition.x, matrixPosition.y);
            }
            game.batch.draw(dropObject.green ? dropImageG : dropObject.darkened ? dropImageR : dropImage, dropObject.position.x, dropObject.position.y);
        }

        for (Splash splash: splashes) {
            game.batch.draw(splashAnimation.getKeyFrame(splash.frameTime, false), splash.position.x, splash.position.y);
        }
        for (Steam steam: steams) {
            game.batch.draw(steam.animation.getKeyFrame(steam.frameTime, false), steam.position.x, steam.position.y);
        }

        for (Bullet bullet: bullets) {
            for (BulletBG bg: bullet.matrixPositions) {
                game.batch.draw(bulletbg, bg.position.x, bg.position.y);
            }
            game.batch.draw(bullet.animation.getKeyFrame(bullet.frameTime, true), bullet.position.x, bullet.position.y);
        }

        // The heater is drawn under the pan and the shield over it.
        if(powerupOn[HEATER]){ game.batch.draw(heaterImage, bucket.x + bucket.width / 2 - heaterImage.getWidth() / 2, bucket.y - heaterImage.getHeight() / 2); }
        game.batch.draw(bucketImage, bucket.x, bucket.y);
        if(powerupOn[SHIELD]){ game.batch.draw(shieldImage, bucket.x + bucket.width / 2 - shieldImage.getWidth() / 2, bucket.y); }

        for (AddLabel addObject: addLabels) {
            smallfont.draw(game.batch, "+" + addObject.value, addObject.position.x, addObject.position.y);
            // Score labels rise 20 px per second until removed after LABEL_TIME.
            addObject.position.y += 20 * delta;
        }
        for (PowerupLabel label: powerupLabels) {
            mainfontG.draw(game.batch, label.value, bucket.x + bucket.width / 2 - mainfontG.getBounds(label.value).width / 2, bucket.y + bucket.height + mainfontG.getBounds(label.value).height * 2);
        }

        String scoreS = String.format("%,d", score);
        // Nanoseconds to minutes and seconds: 75,000,000,000 ns prints "01:15".
        String timeS = String.format("%02d:%02d", playTime / 1000000000 / 60, playTime / 1000000000 % 60);
        String streakS = "Streak " + streak;
        mainfont.draw(game.batch, scoreS, 20, game.height - 20);
        mainfont.draw(game.batch, timeS, game.width / 2 - mainfont.getBounds(timeS).width / 2, game.height - 20);
        mainfont.draw(game.batch, streakS, game.width / 4 * 3 - mainfont.getBounds(streakS).width / 2, game.height - 20);
        mainfont.draw(game.batch, menu, game.width - mainfont.getBounds(menu).width - 20, game.height - 20);
        // The menu hit box is rebuilt each frame as the text bounds padded by 10 px on each side,
        // so touchUp can only hit it after a render has run.
        menuRect.x = game.width - mainfont.getBounds(menu).width - 30;
        menuRect.y = game.height - 30 - mainfont.getBounds(menu).height;
        menuRect.width = mainfont.getBounds(menu).width + 20;
        menuRect.height = mainfont.getBounds(menu).height + 20;

        // Active powerup icons are laid out from the centre rightwards, 80 px apart, in index
        // order.
        float iconX = game.width / 2;
        for (int i = 0; i < powerupIcons.length; i++) {
            if(powerupOn[i]){
                game.batch.draw(powerupIcons[i], iconX - powerupIcons[i].getWidth() / 2, game.height - 80 - powerupIcons[i].getHeight());
                iconX += 80;
            }
        }

        game.batch.draw(now - lastShotTime < COOLDOWN ? shootIconBG : shootIcon, shootRect.x, shootRect.y);

        game.batch.end();

        // While held, the pan moves half the view width per second toward the touched half;
        // touches on the gun or the menu label do not move it.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            if (!shootRect.contains(touchPos.x, touchPos.y) && !menuRect.contains(touchPos.x, touchPos.y)) {
                bucket.x += (touchPos.x > game.width / 2 ? 1 : -1) * game.width / 2 * delta;
            }
        }
        bucket.x = MathUtils.clamp(bucket.x, 0, game.width - bucket.width);

        Iterator<Drop> iter = raindropObjects.iterator();
        while (iter.hasNext()) {
            Drop raindrop = iter.next();

            if(raindrop.repelling){
                raindrop.position.y += raindrop.speed * delta;
            }else{
                raindrop.position.y -= raindrop.speed * delta;
            }
            // Only y tracks the position; drops fall straight, so rect.x stays as set at spawn.
            raindrop.rect.y = raindrop.position.y;

            // Every 50 ms a trail point is added; once there are more than four, the oldest goes
            // back to the pool.
            if(now - raindrop.prevMatrix >= MATRIX_TIME){
                raindrop.matrixPositions.add(game.vectorPool.obtain().set(raindrop.position));
                if(raindrop.matrixPositions.size > 4){ game.vectorPool.free(raindrop.matrixPositions.removeIndex(0)); }
                raindrop.prevMatrix = now;
            }

            // Repelled drops rise, take no part in catches or ground hits, and are freed once
            // above the top edge.
            if(raindrop.repelling){
                if(raindrop.position.y > game.height){
                    iter.remove();
                    freeDrop(raindrop);
                }
                continue;
            }

            // A red drop gets one radar marker at ground level, centred under the drop, while
            // radar is on; the map key stops duplicates.
            if(powerupOn[RADAR] && raindrop.darkened && !radarFrames.containsKey(raindrop)){
                RadarFrameBG frame = game.radarFrameBGPool.obtain();
                frame.position.set(raindrop.position.x + dropImage.getWidth() / 2 - radarAnimation.getKeyFrame(0).getRegionWidth() / 2, 0);
                radarFrames.put(raindrop, frame);
            }

            // A catch needs horizontal overlap with the pan and the drop's bottom inside the pan's
            // vertical span, from bucket.y to its top.
            if (raindrop.rect.x + raindrop.rect.width > bucket.x && raindrop.rect.x < bucket.x + bucket.width
                    && raindrop.rect.y <= bucket.y + bucket.height && raindrop.rect.y >= bucket.y) {
                // A shielded catch turns the red drop upward and drops its marker; an unshielded
                // one flags game over. Either way the drop stays in the list, so continue skips
                // its removal.
                if(raindrop.darkened){
                    if(powerupOn[SHIELD]){
                        raindrop.repelling = true;
                        freeRadarFrame(raindrop);
                        play(spark);
                    }else{
                        play(error);
                        over = true;
                    }
                    continue;
                }
                if(raindrop.green){
                    // random(4) is inclusive, so each of the five powerups can be picked.
                    startPowerup(MathUtils.random(4));
                }else{
                    // Blue drops add 10 points, or 20 under chain, lengthen the streak and show a
                    // rising label at the drop's top.
                    int value = points(10);
                    score += value;
                    streak++;
                    longestStreak = Math.max(longestStreak, streak);

                    AddLabel add = game.addPool.obtain();
                    add.time = now;
                    add.position.x = raindrop.position.x;
                    add.position.y = raindrop.position.y + raindrop.rect.height;
                    add.value = value;
                    addLabels.add(add);

                    play(dropSound);
                }
                iter.remove();
                freeDrop(raindrop);
                continue;
            }

            // A drop at the ground turns to steam under the heater and keeps the streak; otherwise
            // it splashes, and only a blue drop resets the streak.
            if (raindrop.position.y <= 0) {
                if(powerupOn[HEATER]){
                    steam(raindrop.position.x, 0);
                }else{
                    Splash splash = game.splashPool.obtain();
                    splash.position.x = raindrop.position.x + dropImage.getWidth() / 2 - splashAnimation.getKeyFrame(0).getRegionWidth() / 2;
                    splash.position.y = 0;
                    splashes.add(splash);
                    if(!raindrop.green && !raindrop.darkened){ streak = 0; }
                }
                iter.remove();
                freeDrop(raindrop);
            }
        }

        Iterator<Bullet> bulletIter = bullets.iterator();
        while (bulletIter.hasNext()) {
            Bullet bullet = bulletIter.next();
            bullet.frameTime += delta;
            // Bullets rise at their speed; side bullets also drift a third of that speed sideways,
            // so they fan out.
            bullet.position.y += bullet.speed * delta;
            if(bullet.type == Bullet.BulletType.LEFT){ bullet.position.x -= bullet.speed / 3 * delta; }
            if(bullet.type == Bullet.BulletType.RIGHT){ bullet.position.x += bullet.speed / 3 * delta; }
            bullet.rect.x = bullet.position.x;
            bullet.rect.y = bullet.position.y;

            // Trail segments fade after 0.2 s, and a new one is laid once the newest is 0.03 s old
            // or none remain.
            Iterator<BulletBG> bgIter = bullet.matrixPositions.iterator();
            while (bgIter.hasNext()) {
                BulletBG bg = bgIter.next();
                bg.frameTime += delta;
                if(bg.frameTime >= 0.2f){
                    bgIter.remove();
                    game.bulletBGPool.free(bg);
                }
            }
            if(bullet.matrixPositions.size == 0 || bullet.matrixPositions.peek().frameTime >= 0.03f){
                BulletBG bg = game.bulletBGPool.obtain();
                bg.position.set(bullet.position);
                bullet.matrixPositions.add(bg);
            }

            // A bullet destroys at most one drop per frame; only red drops score, with chain
            // doubling, while blue and green drops just turn to steam.
            boolean hit = false;
            Iterator<Drop> dropIter = raindropObjects.iterator();
            while (dropIter.hasNext()) {
                Drop raindrop = dropIter.next();
                if(!raindrop.repelling && bullet.rect.overlaps(raindrop.rect)){
                    dropIter.remove();
                    steam(raindrop.position.x, raindrop.position.y);
                    if(raindrop.darkened){
                        score += points(10);
                        play(spark);
                    }
                    freeDrop(raindrop);
                    hit = true;
                    break;
                }
            }
            // Removed on a hit, above the top, or fully past either side; -rect.width means the
            // bullet's right edge has left the view.
            if(hit || bullet.position.y > game.height || bullet.position.x < -bullet.rect.width || bullet.position.x > game.width){
                bulletIter.remove();
                freeBullet(bullet);
            }
        }

        Iterator<Splash> splashIter = splashes.iterator();
        while (splashIter.hasNext()) {
            Splash splash = splashIter.next();
            splash.frameTime += delta;
            // Splash and steam animations do not loop, so each is freed once its last frame time
            // has passed.
            if(splashAnimation.isAnimationFinished(splash.frameTime)){
                splashIter.remove();
                game.splashPool.free(splash);
            }
        }
        Iterator<Steam> steamIter = steams.iterator();
        while (steamIter.hasNext()) {
            Steam steam = steamIter.next();
            steam.frameTime += delta;
            if(steam.animation.isAnimationFinished(steam.frameTime)){
                steamIter.remove();
                game.steamPool.free(steam);
            }
        }
        Iterator<AddLabel> addIter = addLabels.iterator();
        while (addIter.hasNext()) {
            AddLabel add = addIter.next();
            if(now - add.time >= LABEL_TIME){
                addIter.remove();
                game.addPool.free(add);
            }
        }
        Iterator<PowerupLabel> labelIter = powerupLabels.iterator();
        while (labelIter.hasNext()) {
            PowerupLabel label = labelIter.next();
            if(now - label.time >= LABEL_TIME){
                labelIter.remove();
                game.powerupPool.free(label);
            }
        }

        // Each powerup switches off 10 s after it last started; radar also frees all markers,
        // since no new ones are made while it is off.
        for (int i = 0; i < powerupOn.length; i++) {
            if(powerupOn[i] && now - powerupTime[i] >= POWERUP_TIME){
                powerupOn[i] = false;
                if(i == RADAR){
                    game.radarFrameBGPool.freeAll(radarFrames.values().toArray());
                    radarFrames.clear();
                }
            }
        }

        // The next drop comes after a random 0.5 to 0.6 s, or 0.35 to 0.42 s in extreme mode; the
        // random threshold is drawn anew each frame.
        if(now - lastDropTime > MathUtils.random(500000000, 600000000) * (extreme ? 0.7f : 1)){ spawnRainDrop(); }

        // Leaving only here lets every loop of this frame finish on live objects before
        // freeObjects returns them to the pools.
        if(over){ endGame(false); }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Releases the back key so the next screen does not inherit its capture.
        rainMusic.stop();
        Gdx.input.setCatchBackKey(false);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back and Escape quit as a menu end, like the menu label.
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
            endGame(true);
            return true;
        }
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
        // Screen coordinates are unprojected into the camera's view so they compare with shootRect
        // and menuRect.
        touchPos.set(screenX, screenY, 0);
        camera.unproject(touchPos);

        // The cooldown is checked against the clock at release time, so taps within 0.3 s of the
        // last shot do nothing.
        if (shootRect.contains(touchPos.x, touchPos.y) && TimeUtils.nanoTime() - lastShotTime >= COOLDOWN) {
            shootGun();
        }

        if (menuRect.contains(touchPos.x, touchPos.y)) {
            endGame(true);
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
