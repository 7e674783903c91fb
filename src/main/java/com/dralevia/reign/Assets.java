/*
 * Collects every asset path the game uses and queues them all on one libGDX AssetManager. load()
 * first sets linear filtering on a shared texture parameter. It then queues each texture with that
 * parameter, each .fnt file as a BitmapFont, and each audio file as Sound or Music. It only
 * queues, so the manager must be driven to completion (for example with update or finishLoading)
 * before assets are fetched with manager.get using these same strings. dispose() releases
 * everything the manager holds.
 */
package com.dralevia.reign;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Assets {

    /**
     * Single owner of all queued assets; the public path constants double as lookup keys, so a
     * changed string must still match its file and every get call that uses it.
     */
    public final AssetManager manager = new AssetManager();

    public final String background = "background2.png";
    public final String backgroundG = "background-green.png";
    /**
     * Each font pairs a T-suffixed .png page with a .fnt descriptor of the same base name; load()
     * queues the page as a filtered Texture and the descriptor as a BitmapFont.
     */
    public final String mainfontT = "font/font-main.png", mainfont = "font/font-main.fnt";
    public final String mainfontGT = "font/font-main-g.png", mainfontG = "font/font-main-g.fnt";
    public final String mainfontRT = "font/font-main-r.png", mainfontR = "font/font-main-r.fnt";
    public final String smallfontT = "font/font-small.png", smallfont = "font/font-small.fnt";
    public final String bigfontT= "font/font-big.png", bigfont = "font/font-big.fnt";
    public final String bigfontTR = "font/font-big-r.png", bigfontR = "font/font-big-r.fnt";
    public final String bigfontRtransT = "font/font-big-r-trans.png", bigfontRtrans = "font/font-big-r-trans.fnt";
    public final String matrixfontT = "font/font-matrix.png", matrixfont = "font/font-matrix.fnt";
    public final String matrixfontBGT = "font/font-matrix-bg.png", matrixfontBG = "font/font-matrix-bg.fnt";
    /**
     * Drop, bucket, heater, radar, gun, shield, bullet, shoot and chain images come as plain files
     * with BG- or bg-suffixed companions; drops also have green and red variants, each with its
     * own companion.
     */
    public final String dropImage = "drop.png";
    public final String dropImageG = "drop-green.png";
    public final String dropImageR = "drop-r.png";
    public final String dropImageBG = "dropbg.png";
    public final String dropImageGBG = "drop-greenbg.png";
    public final String dropImageRBG = "drop-rbg.png";
    public final String bucketImage = "pan2.png";
    public final String bucketImageBG = "pan2bg.png";
    public final String heaterImage = "heater.png";
    public final String heaterImageBG = "heater-bg.png";
    public final String backgroundB = "black4.png";
    public final String backgroundB2 = "black3.png";
    public final String yellowbg = "yellowbg.png";
    public final String lightening = "lightening.png";
    public final String GPG = "GPG.png";
    public final String GC = "GC.png";
    public final String logo = "reign-logo.png";
    public final String logoSmall = "logo-small.png";

    public final String radarIcon = "radar-icon.png";
    public final String radarIconBG = "radar-icon-bg.png";
    public final String gun = "gun.png";
    public final String gunBG = "gun-bg.png";
    public final String gunPlus = "gun-plus.png";
    public final String gunPlusBG = "gun-plus-bg.png";
    /**
     * The shield constant loads repel.png, so code refers to it by the field name, not the file
     * name.
     */
    public final String shield = "repel.png";
    public final String shieldBG = "repel-bg.png";
    public final String steams3 = "steams3.png";
    public final String radars = "radar-tiles.png";
    public final String radarsBG = "radar-tiles-bg.png";
    public final String ads = "ads.png";
    public final String splashtiles = "splash-tiles.png";
    public final String bullet = "bullet.png";
    public final String bulletbg = "bulletbg.png";
    public final String shootIcon = "shoot.png";
    public final String shootIconBG = "shoot2.png";
    public final String chainIcon = "chain-icon.png";
    public final String chainIconBG = "chain-icon-bg.png";
    public final String chain1 = "chain.png";
    public final String chain2 = "chain2.png";
    public final String chain3 = "chain3.png";
    public final String waterfull = "water.png";
    public final String waterfull2 = "water2.png";

    /**
     * Audio paths: rainMusic and kingdom are queued as Music and the rest as Sound, including
     * bubbles and shoot even though they are .mp3 files.
     */
    public final String dropSound = "drop.wav";
    public final String fizz = "fizz.wav";
    public final String rainMusic = "rain.mp3";
    public final String spark = "spark.wav";
    public final String kingdom = "kingdom.mp3";
    public final String error = "error.wav";
    public final String bubbles = "bubbles.mp3";
    public final String lighteningSound = "lightening.wav";
    public final String shoot = "shoot.mp3";
    public final String cock = "gun-cock.wav";

    /**
     * One parameter object is passed to every Texture load, so all queued textures share the same
     * filter settings.
     */
    public TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();

    /**
     * Call once, before the manager is updated; it queues assets without loading them, so
     * manager.get fails for any of these paths until loading has finished.
     */
    public void load() {
        // Linear min and mag filters replace the default nearest filtering so textures look smooth
        // when drawn scaled; they must be set before the first load call passes param.
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;

        manager.load(background, Texture.class, param);
        manager.load(backgroundG, Texture.class, param);
        manager.load(mainfontT, Texture.class, param);
        // BitmapFont loads pass no parameter, so the font loader's defaults apply to them.
        manager.load(mainfont, BitmapFont.class);
        manager.load(mainfontGT, Texture.class, param);
        manager.load(mainfontG, BitmapFont.class);
        manager.load(mainfontRT, Texture.class, param);
        manager.load(mainfontR, BitmapFont.class);
        manager.load(smallfontT, Texture.class, param);
        manager.load(smallfont, BitmapFont.class);
        manager.load(bigfontT, Texture.class, param);
        manager.load(bigfont, BitmapFont.class);
        manager.load(bigfontTR, Texture.class, param);
        manager.load(bigfontR, BitmapFont.class);
        manager.load(bigfontRtransT, Texture.class, param);
        manager.load(bigfontRtrans, BitmapFont.class);
        manager.load(matrixfontT, Texture.class, param);
        manager.load(matrixfont, BitmapFont.class);
        manager.load(matrixfontBGT, Texture.class, param);
        manager.load(matrixfontBG, BitmapFont.class);
        manager.load(dropImage, Texture.class, param);
        manager.load(dropImageG, Texture.class, param);
        manager.load(dropImageR, Texture.class, param);
        manager.load(dropImageBG, Texture.class, param);
        manager.load(dropImageGBG, Texture.class, param);
        manager.load(dropImageRBG, Texture.class, param);
        manager.load(bucketImage, Texture.class, param);
        manager.load(bucketImageBG, Texture.class, param);
        manager.load(heaterImage, Texture.class, param);
        manager.load(heaterImageBG, Texture.class, param);
        manager.load(backgroundB, Texture.class, param);
        manager.load(backgroundB2, Texture.class, param);
        manager.load(yellowbg, Texture.class, param);
        manager.load(lightening, Texture.class, param);
        manager.load(GPG, Texture.class, param);
        manager.load(GC, Texture.class, param);
        manager.load(logo, Texture.class, param);
        manager.load(logoSmall, Texture.class, param);

        // This second group of textures uses the same linear parameter; its order differs from the
        // field order but does not affect lookups, which go by path.
        manager.load(radars, Texture.class, param);
        manager.load(radarsBG, Texture.class, param);
        manager.load(ads, Texture.class, param);
        manager.load(radarIcon, Texture.class, param);
        manager.load(radarIconBG, Texture.class, param);
        manager.load(gun, Texture.class, param);
        manager.load(gunBG, Texture.class, param);
        manager.load(gunPlus, Texture.class, param);
        manager.load(gunPlusBG, Texture.class, param);
        manager.load(shield, Texture.class, param);
        manager.load(shieldBG, Texture.class, param);
        manager.load(steams3, Texture.class, param);
        manager.load(splashtiles, Texture.class, param);
        manager.load(bullet, Texture.class, param);
        manager.load(bulletbg, Texture.class, param);
        manager.load(shootIcon, Texture.class, param);
        manager.load(shootIconBG, Texture.class, param);
        manager.load(chainIcon, Texture.class, param);
        manager.load(chainIconBG, Texture.class, param);
        manager.load(chain1, Texture.class, param);
        manager.load(chain2, Texture.class, param);
        manager.load(chain3, Texture.class, param);
        manager.load(waterfull, Texture.class, param);
        manager.load(waterfull2, Texture.class, param);

        // Sound decodes each effect fully into memory for quick repeated playback, while the two
        // Music entries stream from file as they play.
        manager.load(dropSound, Sound.class);
        manager.load(fizz, Sound.class);
        manager.load(rainMusic, Music.class);
        manager.load(spark, Sound.class);
        manager.load(kingdom, Music.class);
        manager.load(error, Sound.class);
        manager.load(bubbles, Sound.class);
        manager.load(lighteningSound, Sound.class);
        manager.load(shoot, Sound.class);
        manager.load(cock, Sound.class);
    }

    /**
     * Disposes every asset the manager holds and the manager itself; nothing fetched from it may
     * be used afterwards.
     */
    public void dispose() {
        manager.dispose();
    }
}
