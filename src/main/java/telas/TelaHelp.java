/*
 * Builds a help screen with a column of six topic buttons on the right and a scrolling column of
 * text and pictures on the left. A button click stores the chosen topic in proximoEstado and calls
 * changeStatus. changeStatus restores the old topic's button image and plays a back animation on
 * the current title text. When that animation ends, newStatus is posted through a Handler; it
 * clears llTexts, builds the new topic's views and gives its button the DISABLED image. Tower
 * pictures and creature buttons open detail dialogs, and Back plays the button animations before
 * leaving.
 */
package telas;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.selvador.General;
import com.selvador.creatures.Creature;

import resourceManagement.MyTextureRegions;

import tower.main.AnimationManager;
import tower.main.Common;
import tower.main.MyBitmapManager;
import tower.main.MySession;
import tower.main.MyTextView;
import tower.main.ParametrosTelas;
import tower.main.TowerImage;

public class TelaHelp extends MyActivity {
    /**
     * Animates rlButtons: onResume plays the buttons back in, and onBackPressed plays them out
     * before the activity closes.
     */
    AnimationManager am;

    RelativeLayout rlMain;
    DisplayMetrics dm;

    /**
     * The six topic buttons. MyOnclick compares the clicked view against them by identity, and
     * unmarkButton restores their normal images.
     */
    ImageButton btHowToPlay;
    ImageButton btTowers;
    ImageButton btSpells;
    ImageButton btMapandTerrain;
    ImageButton btGeneral;
    ImageButton btCreatures;

    /**
     * Vertical container inside the ScrollView that holds every view of the current topic.
     * newStatus empties it before each rebuild.
     */
    LinearLayout llTexts;

    /**
     * Pixel margins taken as fractions of the display size, the same fractions used for the button
     * column.
     */
    int margemHorizontal;
    int margemVertical;
    int margemX;
    /**
     * Size of the scrollable content area. Text height is hConteudo/20 pixels, and images and the
     * creature grid are scaled from wConteudo.
     */
    int wConteudo;
    int hConteudo;

    /**
     * First text view of the topic on screen. Every coloca method sets it, and changeStatus
     * animates it out, so it must be set before any click reaches changeStatus.
     */
    private MyTextView mtvTitle;

    /**
     * Topic chosen by the last click. It stays null until the first click and is read once the
     * back animation ends.
     */
    private ESTADO_TELA proximoEstado;
    /**
     * Topic whose content is on screen and whose button shows the DISABLED image.
     */
    private ESTADO_TELA estadoAtual;
    Bitmap tbBackGround;

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        // Root layout of the screen. The button column and the ScrollView are both children of it.
        rlMain = new RelativeLayout( getBaseContext() );
        setContentView(rlMain);
        MySession.loadGeneral();

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // All sizes are display fractions. For example, hBt = 60 gives wBt = 180, and with
        // hEntreBts = 12 the buttons sit at y, y+72, y+144 and so on.
        int margensVerticais = (int)(dm.heightPixels*ParametrosTelas.MARGEM_SUPERIOR_BTS.value);
        int y= margensVerticais;
        int hEntreBts = (int)(dm.heightPixels*ParametrosTelas.DISTANCIA_SUPERIOR_BTS.value);
        int hBt = (int)( dm.heightPixels*ParametrosTelas.H_BTS.value );
        int wBt =  hBt*3;
        // Left edge of the button column, chosen so that its right edge keeps a margin of
        // MARGEM_DIREITA_BTS of the width from the screen edge.
        int x = (int)( dm.widthPixels - dm.widthPixels*ParametrosTelas.MARGEM_DIREITA_BTS.value - wBt );

        MyOnclick oc = new MyOnclick();

        RelativeLayout rlButtons = new RelativeLayout(getBaseContext());
        // The column is one button wide and the full screen tall, so each button is placed inside
        // it with left 0 and a top margin of y.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(   wBt,
                        dm.heightPixels);

        lp.setMargins( x, 0, 0, 0 );
        rlMain.addView( rlButtons, lp );

        btHowToPlay = createButton( MyTextureRegions.IMAGE_ID.BUTTON_PLAYING,
                0,
                y,
                wBt,
                hBt,
                rlButtons,
                oc);


        // Moves y down by one button height plus the gap, giving the next button its own slot.
        y += hBt + hEntreBts;

        btTowers = createButton( MyTextureRegions.IMAGE_ID.BUTTON_TOWERS,
                0,
                y,
                wBt,
                hBt,
                rlButtons,
                oc);

        y += hBt + hEntreBts;

        btSpells = createButton( MyTextureRegions.IMAGE_ID.BUTTON_SPELLS,
                0,
                y,
                wBt,
                hBt,
                rlButtons,
                oc);

        y += hBt + hEntreBts;
        btMapandTerrain = createButton( MyTextureRegions.IMAGE_ID.BUTTON_MAP,
                0,
                y,
                wBt,
                hBt,
                rlButtons,
                oc);

        y += hBt + hEntreBts;
        btGeneral = createButton( MyTextureRegions.IMAGE_ID.BUTTON_GENERALS,
                0,
                y,
                wBt,
                hBt,
                rlButtons,
                oc);

        y += hBt + hEntreBts;
        btCreatures = createButton( MyTextureRegions.IMAGE_ID.BUTTON_ENEMIES,
                0,
                y,
                wBt,
                hBt,
                rlButtons,
                oc);

        // Binds the animation manager to the button column, so all six buttons animate together.
        am = new AnimationManager( rlButtons, this, 1 );

        margemHorizontal = (int)(dm.widthPixels*ParametrosTelas.MARGEM_DIREITA_BTS.value);
        margemVertical = (int)(dm.heightPixels*ParametrosTelas.MARGEM_SUPERIOR_BTS.value);

        // Subtracts three margins and the button column from the width: the left margin, the gap
        // between content and buttons, and the right margin. Example: 1280 − 3·64 − 180 = 908.
        wConteudo = dm.widthPixels-margemHorizontal*3 -wBt;
        // Leaves one vertical margin above and one below the content.
        hConteudo = dm.heightPixels-margemVertical*2;

        // The ScrollView is attached first and sized afterwards through lp2, so it is placed using
        // the margins in lp2.
        ScrollView sv = new ScrollView(getBaseContext());
        rlMain.addView( sv);

        RelativeLayout.LayoutParams lp2 =
                new RelativeLayout.LayoutParams(    wConteudo,
                        hConteudo );

        lp2.setMargins( margemHorizontal, margemVertical, 0, 0 );

        sv.setLayoutParams( lp2 );

        llTexts = new LinearLayout(getBaseContext());
        // These are FrameLayout parameters because the ScrollView holds its single child as a
        // FrameLayout would. WRAP_CONTENT height lets llTexts grow past hConteudo so the
        // ScrollView can scroll.
        FrameLayout.LayoutParams flp =
                new FrameLayout.LayoutParams(   wConteudo,
                        ViewGroup.LayoutParams.WRAP_CONTENT );

        flp.setMargins( 0, 0, 0, 0 );
       sv.addView(llTexts, flp);

        llTexts.setOrientation( LinearLayout.VERTICAL );
        // Topic views are stacked top to bottom and centred horizontally within wConteudo.
        llTexts.setGravity(Gravity.CENTER);

        am = new AnimationManager( rlButtons, this, 1 );

        // Starts on HOWTOPLAY and builds it directly, so the first switch unmarks the HOWTOPLAY
        // button and animates its title out.
        estadoAtual = ESTADO_TELA.HOWTOPLAY;
        colocaOpcaoHowToPlay();

    }
   /**
    * Plays the button animations back in each time the screen returns to the foreground, including
    * the first start.
    */
   @Override
   protected void onResume(){
       super.onResume();
       am.startAnimationsBack( false );
   }
    /**
     * Calls the superclass directly to skip this class's onBackPressed override, which would
     * otherwise start the exit animation again.
     */
    private void doBack(){
        super.onBackPressed();
    }
        /**
         * Puts the normal, non-DISABLED image back on the button of the given topic.
         */
        public void unmarkButton( ESTADO_TELA et ){
            // Each branch loads the normal image for its topic. A null or unmatched value changes
            // nothing.
            if( et == ESTADO_TELA.HOWTOPLAY ) {
                btHowToPlay.setBackgroundDrawable( MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BUTTON_PLAYING, this ) );
            }else if( et == ESTADO_TELA.SPELLS ){
                btSpells.setBackgroundDrawable( MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BUTTON_SPELLS, this ) );

            }else if( et == ESTADO_TELA.GENERAL ){
                btGeneral.setBackgroundDrawable( MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BUTTON_GENERALS, this ) );

            }else if( et == ESTADO_TELA.TERRAIN ){
                btMapandTerrain.setBackgroundDrawable( MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BUTTON_MAP, this ) );

            }else if( et == ESTADO_TELA.TOWERS ){
                btTowers.setBackgroundDrawable( MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BUTTON_TOWERS, this ) );

            }else if( et == ESTADO_TELA.CREATURES ){
                btCreatures.setBackgroundDrawable( MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BUTTON_ENEMIES, this ) );
            }
        }

    @Override
    public void onBackPressed(){
        // Plays the exit animation first; the activity only closes when onAnimationEnd calls
        // doBack.
        am.startAnimations( true, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart( Animation animation) {
            }
            @Override
            public void onAnimationRepeat( Animation animation ) {
            }
            @Override
            public void onAnimationEnd( Animation animation ) {
                doBack();
            }
        });
    }

    /**
     * A click on the topic already shown does nothing. Otherwise the old button is restored, and
     * the content swap waits for the title's back animation to finish. If a second click arrives
     * during that animation, proximoEstado is replaced, and newStatus builds the latest choice.
     */
    private void changeStatus(){
        if( estadoAtual == proximoEstado ) return;
        unmarkButton( estadoAtual );
        mtvTitle.startAnimationBack(new MyAnimationListener());
    }

    /**
     * Clears the old content before estadoAtual changes, so each topic's views are built into an
     * empty container. The chosen coloca method also marks the new button.
     */
    private void newStatus(){
        MyBitmapManager.removeViews( llTexts );

        estadoAtual = proximoEstado;
        if( proximoEstado == ESTADO_TELA.HOWTOPLAY ){
            colocaOpcaoHowToPlay();
        }else if( proximoEstado == ESTADO_TELA.TOWERS ) {
            colocaTowersOpcao();
        }else if( proximoEstado == ESTADO_TELA.CREATURES ){
            colocaOpcaoCreatures();
        }else if( proximoEstado == ESTADO_TELA.SPELLS ){
            colocaOpcaoSpells();
        }else if( proximoEstado == ESTADO_TELA.GENERAL ){
            colocaOpcaoGeneral();
        }else if( proximoEstado == ESTADO_TELA.TERRAIN ){
            colocaOpcaoTerrain();
        }

    }

    /**
     * Builds an intro text, then three text-and-picture pairs, one per civilization, in the order
     * fire, frost, air.
     */
    private void colocaTowersOpcao(){
        String text = "Towers:\nThere are three different kinds of Towers in Heroic Tower Defense, each with different characteristics." +
                " The more you build of one tower type, the more it becomes expensive. So, although it is good to prioritise your main Tower type, don’t forget to have enough diversity as each type has its use. You build Towers by dragging the selected icon to the position desired on the game Map.\n\n" +
                "Tower Upgrades:\nTowers gain XP (Experience Points) as they kill creatures, and after a certain amount of XP is obtained, that Tower is allowed to level up. "+
                "Levelling up allows you to Upgrade your Tower to a more powerful or different type after paying the Upgrade cost in Gold. You can also level up a tower by using the Train option. "+
                "Below are the Upgrades available for each Tower type.\n\nTraining Towers:\nIf you have enough money you can Train towers and level them up, unblocking upgrades. The cost of levelling "+
                "up a tower through training depends on how much XP that tower still needs in order to reach the next level. Training costs increase with tower level as well. To train a tower just tap on it and selected the Train option.\n\n"+
                "Walls:\n"+
                "Walls are used to force enemies through certain paths that give you some advantage. You can use them to block a direct route from entrance to exit, or you can place them in a way that directs creatures through rough terrain, slowing them and facilitating their demise. "+
                "The gold cost for Walls do not increase, and it can be lowered by General skills.\n\n" +
                "Towers have three basic characteristics: Damage (red icon), Range (green icon) and Rate of Fire (blue icon). You can see them by taping on any tower while in-game. " +
                "Damage is how much damage a tower does each time it hits, Range is how far a tower can reach with its attacks and Rate of Fire is how many times, per second, that tower can hit.";
        // Only this first text view becomes mtvTitle, so only it plays the back animation on the
        // next switch.
        mtvTitle = createTextView(0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo / 20, text, llTexts);
        mtvTitle.startAnimation();
        text = "\nFire Towers:\nThe Towers of the Dragonkin can damage and burn your enemies.\n\n"+
                "Molten Tower: This tower lowers enemies protections. "+
        "This melt effect increases with Tower level:\n" +
                "Melt 1: decreases resistance and defense by 20% for 1.2 seconds.\n" +
                "Melt 2: decreases resistance and defense by 25% for 1.2 seconds.\n" +
                "Melt 3: decreases resistance and defense by 30% for 1.2 seconds.\n"+
                "\nDragon Tower: Throws fireballs that explode at its targets, damaging nearby units.\n\n" +
                "Lava Tower: Creates up to 4 lava rivers around it (North, South, East and West).\n\n";
        // Square pictures at 70% of the content width; for example, 908 gives 635 pixels.
        int  imageSize = (int)( wConteudo*.7f );
        createTextView( 0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo / 20, text, llTexts ).startAnimation();
        // The picture is tied to the FIRE civilization, so touches on it look up fire towers.
        createImageView(imageSize, imageSize, llTexts, MyTextureRegions.IMAGE_ID.TREE_FIRE, General.CIVILIZATIONS.FIRE );
        text = "\nFrost Towers:\n"+
                "These towers of the Frozen Bards can drain energy and slow their targets.\n\n"+
                "Borealis Tower: Hits units, both air and ground, with several light rays.\n\n"+
                "Frozen Tower: Slows ground targets. "+
                "Effect increases with level:\n" +
                "Slow 1: Decreases target movement by 20 for 4 seconds.\n" +
                "Slow 2: Decreases target movement by 28 for 4 seconds.\n" +
                "Slow 3: Decreases target movement by 36 for 4 seconds.\n" +
                "Slow 4: Decreases target movement by 44 for 4 seconds.\n"+
                "Slow 5: Decreases target movement by 52 for 4 seconds.\n"+
                "\nRune Tower: Drains energy from enemy casters. This power increases with level:\n" +
                "Mana Drain 1: Drains 10 mana per hit.\n"+
                "Mana Drain 2: Drains 15 mana per hit.\n"+
                "Mana Drain 3: Drains 20 mana per hit.\n"+"\n";

        createTextView(0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo / 20, text, llTexts ).startAnimation();
        createImageView(imageSize, imageSize, llTexts, MyTextureRegions.IMAGE_ID.TREE_FROST, General.CIVILIZATIONS.ICE );

        text = "\nAir Towers:\n"+
                "Unbound towers can hit from afar or deliver devastating melee damage.\n\n" +
                "Guardian Tower: Has a minimum range but can hit ground and air creatures from a very long distance.\n\n"+
                "Centurion Tower: A melee sword-wielding tower that delivers massive damage to creatures in an area nearby. "+
                "Has a chance to stun its targets:\n" +
                "Stun 1: 5% chance to stun for 2 seconds.\n"+
                "Stun 2: 10% chance to stun for 2 seconds.\n"+
                "Stun 3: 15% chance to stun for 2 seconds.\n"+
                "\nColossus Tower: Causes devastating area damage around it.\n\n";

        createTextView( 0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo / 20, text, llTexts ).startAnimation();
        createImageView( imageSize, imageSize, llTexts, MyTextureRegions.IMAGE_ID.TREE_AIR, General.CIVILIZATIONS.AIR );

        // Shows the Towers button as the active topic until unmarkButton restores it.
        btTowers.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_TOWERS_DISABLED, this ) );
    }

    /**
     * Makes a square button showing the creature's image, loaded from the path built from
     * ct.idArquivo, and places it at (x, y) inside rl. A click opens that creature's data dialog.
     */
    private void createCreatureButton( Creature.CREATURE_TYPE ct,
                                       int x,
                                       int y,
                                       int size,
                                       RelativeLayout rl ){
        Button bt = new Button( getBaseContext() );
        String path = MyBitmapManager.getCreatureImagePath( ct.idArquivo );
        bt.setBackgroundDrawable( MyBitmapManager.getDrawableAsset( path, this ) );
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(size, size
                );
        lp.setMargins( x, y, 0, 0 );
        rl.addView( bt, lp );
        bt.setOnClickListener( new ClickableCreature(ct) );
    }



    private void colocaOpcaoCreatures(){
        String text = "Creatures:\n\n" +
                "There are several kinds of creatures in Heroic Tower Defense, most with some special ability." +
                "At certain Stages there are special Boss creatures which are particularly hard to slay but that provide you a permanent bonus when defeated. "+
                "Creatures come in groups called Waves. You can access creature and wave information by tapping Back and then selecting Waves.\n\n" +
                "Creatures Special Abilities:\n\n" +
                "Flying: Most creatures walk on surface but a few can fly. You can only hit them with Towers that can reach Air units.\n\n" +
                "Resistance: Some creatures are resistant to a certain type of damage (Frost, Fire and Air). Be sure to use different kinds of Spells and Towers.\n\n" +
                "Teleportation: Creatures with Teleportation can disappear and reappear on a forward position, be sure to have Tower in different places on the map or it may completely avoid your Towers.\n\n" +
                "Healing: Some enemies regenerate their allies using energy. Towers that drain energy are recommended against those.\n\n" +
                "Growing: A creature with this ability gets stronger and bigger with each passing moment. Destroy it as soon as you can.\n\n" +
                "Invisibility: Creatures with invisibility cannot be targeted by towers for some time after they enter the Map. After a few seconds their power fades and your Towers can destroy it normally. Use area Towers and Spells to deal with them when they are invisible, or build enough Towers near the Exit.\n\n" +
                "Haste: Haste allows a creature to increase the movement speed of their allies. Rune Towers recommended.\n\n";
        mtvTitle = createTextView(0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo/20, text, llTexts);

        mtvTitle.startAnimation();

        // Five buttons per row with six margins across the row: (wConteudo − 6·margem)/5. Example:
        // wConteudo 900 gives margem 45 and size 126.
        Creature.CREATURE_TYPE[] creatures = Creature.CREATURE_TYPE.values();
        int margem = wConteudo/20;
        int x = margem;
        int y = margem;
        int size = (wConteudo-margem*6 )/5;

        // The grid container is square, wConteudo on each side. With the example numbers, five
        // rows take 5·171 + 45 = 900 pixels, which is 25 buttons.
        RelativeLayout rl = new RelativeLayout(getBaseContext() );
        LinearLayout.LayoutParams lp2 =
                new LinearLayout.LayoutParams( wConteudo, wConteudo );

        llTexts.addView(rl, lp2);

        rl.setBackgroundDrawable( MyBitmapManager.getDrawableAsset( MyTextureRegions.IMAGE_ID.BACK_GROUND_COM_QUINA, this ) );

        // Starts at index 1, so the first CREATURE_TYPE constant gets no button.
        for( int i = 1; i < creatures.length; i++ ){

            createCreatureButton( creatures[i],
                    x,
                    y,
                    size,
                    rl );

            // Because i starts at 1, a row ends after i = 5, 10, 15 and so on. The next row then
            // begins at the left margin, one button height plus one margin lower. Example: i = 5
            // sits at x = 45 + 4·171 = 729, and i = 6 at x = 45 one row down.
            if( i%5 == 0 ){
                x = margem;
                y = y + size + margem;

            }else x = x + margem + size;

        }

        btCreatures.setBackgroundDrawable( MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_ENEMIES_DISABLED, this) );

    }


    /**
     * A single text view only; this topic has no pictures.
     */
    private void colocaOpcaoGeneral(){
        String text = "General: \n\nYour General represents you in the game. When creating your General you must choose his Class, "+
                "which will give him a special bonus related to one of the three tower types and allow him access to high level Skills of that same type (Frost, Fire, Air). "+
                "Every time you play a Stage, whether you lose it or win it, your General earns XP (experience points). After accumulating enough XP he will eventually level up, "+
                "gaining skills he can use to improve his spells and towers.\n\nGeneral’s Skills: Once your General levels up he receives skill points. "+
                "By clicking the Skills option on the General’s menu you can access your General’s skills. You gain 3 skill points each time you level up and you can spend them as you like. "+
                "Note that higher tier skills require that you allocate a certain amount of points in lower tier skills of the same type.\n\nFeats: Feats are earned by completing certain tasks and provide you a "+
                "special bonus when obtained. You can read the Feats, their requirements and bonus by selecting the Feats option in your General’s menu.\n\n";

        mtvTitle = createTextView(0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo / 20, text, llTexts);
        mtvTitle.startAnimation();
        btGeneral.setBackgroundDrawable( MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_GENERALS_DISABLED, this) );

    }

    /**
     * A single text view only; this topic has no pictures.
     */
    private void colocaOpcaoTerrain(){
        String text = "Map and Terrain: \n\nOn the Map of each Stage we can find different terrain types: Hills, Trees and other obstacles: "+
                "Creatures can’t walk on them and you can’t build on them. Use them in conjunction with your Walls and Towers to block and control creatures’ movement.\n\n"+
                "Rough Terrain: This is a special type of terrain on which creatures have their moving speed reduced. Try to direct the enemies to this terrain and build Towers next to it to bring them down.\n\n"+
                "Roads: You can’t build on roads and enemies can cross it freely. Search for gaps on roads in order to redirect your enemies.\n\n"+
                "Entrance and Exit: Each Map has at least one Entrance (Shadowy Tunnel) and one Exit (Brick Tunnel). Creatures spawn at the Entrances and "+
                "try to move to the Exits. Kill them before they reach it!";

        mtvTitle = createTextView(0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo / 20, text, llTexts);
        mtvTitle.startAnimation();

        btMapandTerrain.setBackgroundDrawable( MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_MAP_DISABLED, this) );
    }

    /**
     * A single text view only; this topic has no pictures.
     */
    private void colocaOpcaoSpells(){
        String text = "Spells:\n\nSpells can be very useful when you are in a tight situation or when facing a Boss. "+
                "There are three kinds of Spell, each one relating to one of the elements:\n\nFire: The Fireball spell deals moderate damage to all creatures within an area.\n\n" +
                "Frost: The Frost Circle spell deals light damage to all creatures within an area but also slow them down.\n\n"+
                "Air: Lightning Bolts deal heavy damage to a single creature.\n\n" +
                "Spells cost Mana and can be improved with General’s Skills. In order to cast a spell just drag its icon to the desired" +
                "location or creature on the Map.";
        mtvTitle = createTextView(0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo/20, text, llTexts);
        mtvTitle.startAnimation();

        btSpells.setBackgroundDrawable( MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_SPELLS_DISABLED, this) );

    }

    /**
     * Builds the starting topic. onCreate calls it before any click, and it also sets mtvTitle and
     * disables the HOWTOPLAY button.
     */
    private void colocaOpcaoHowToPlay(){
        String text = "How to play:\n\nIn Heroic Tower Defense you build towers and walls to prevent creatures from crossing the map from entrance to exit. You can also use spells to help you with this task. In order to use those, you spend resources that you acquire in different ways:\n\n" +
                "Gold:\nIs used to build and upgrade Towers and to erect Walls. You earn Gold by killing creatures. If you regret  having built a tower or wall you can have part" +
                "of the gold invested by clicking on the object and choosing the Sell option.\n\n" +
                "Mana: \nAllows you to cast spells. Each spell has a Mana cost that must be paid as you cast it." +
                "You start each Stage with a certain quantity of Mana and it grows with each passing second.In Addition to having resources, you have Health. You start each stage with 10 Health and lose 1 for each creature that reaches the Map’s Exit. " +
                "If your Health reaches 0 you lose that Stage, but don’tworry, you can play it as many times as you like and you keep your General’s XP gained with each try.";
        mtvTitle = createTextView(0, 0, wConteudo, ViewGroup.LayoutParams.WRAP_CONTENT, hConteudo/20, text, llTexts);

        mtvTitle.startAnimation();

        btHowToPlay.setBackgroundDrawable( MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_PLAYING_DISABLED, this) );

    }


    /**
     * Places a button at (x, y) inside rl using top and left margins, shows the given image as its
     * background, and routes its clicks to the shared MyOnclick.
     */
    private ImageButton createButton( MyTextureRegions.IMAGE_ID id, int x, int y, int w, int h, RelativeLayout rl, MyOnclick oc ){

        ImageButton bt = new ImageButton( getBaseContext() );
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( w, h );

        bt.setBackgroundDrawable( MyBitmapManager.getAssetDrawable( id, this ) );
        lp.setMargins( x, y, 0, 0 );

        rl.addView( bt, lp );

        bt.setOnClickListener( oc );

        return bt;
    }

    /**
     * Adds the picture to ll at w×h and calls TowerImage.createTowerImagens with the same width
     * and civilization. Touches on the picture are handed to MyOnTouch for the same civ.
     */
    private ImageView createImageView( int w, int h, LinearLayout ll, MyTextureRegions.IMAGE_ID imgId, General.CIVILIZATIONS civ ){
        ImageView img = new ImageView( getBaseContext() );
        BitmapDrawable btmd = MyBitmapManager.getAssetDrawable( imgId, this );
        img.setImageDrawable( btmd );
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( w, h );

        ll.addView( img, lp );
        TowerImage.createTowerImagens( w, civ, this );
        img.setOnTouchListener( new MyOnTouch( civ ) );

        return img;
    }

    /**
     * The height h is normally WRAP_CONTENT so long text grows vertically. hText is used as a raw
     * pixel size, not as scaled sp.
     */
    private MyTextView createTextView( int x, int y, int w, int h, int hText, String text, LinearLayout rl ){

        MyTextView mtvTitle        = new MyTextView( getBaseContext() );
        LinearLayout.LayoutParams lp    = new LinearLayout.LayoutParams( w, h );


        mtvTitle.setText(text);
        Common.setFontWhiteCeltic(mtvTitle, this);
        mtvTitle.setBackgroundColor(Color.TRANSPARENT);
        mtvTitle.setTextSize( TypedValue.COMPLEX_UNIT_PX, hText );
        mtvTitle.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rl.addView(mtvTitle, lp);



        return mtvTitle;
    }

    /**
     * Ends a topic switch by running newStatus when the title's back animation finishes.
     */
    private class MyAnimationListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart( Animation animation ) {

        }

        @Override
        public void onAnimationEnd( Animation animation ) {


            // Posts newStatus as a later message rather than calling it inside the animation
            // callback. That way the animating view is removed from llTexts only after the
            // callback has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    newStatus();
                }
            });
        }

        @Override
        public void onAnimationRepeat( Animation animation ) {

        }
    }


    /**
     * One value per help topic, each matched to one button and one coloca method.
     */
    private enum ESTADO_TELA{
        HOWTOPLAY,
        TOWERS,
        CREATURES,
        SPELLS,
        TERRAIN,
        GENERAL
    }



   /**
    * Turns a touch on a civilization picture into a tower lookup.
    */
   private class MyOnTouch implements View.OnTouchListener{

        General.CIVILIZATIONS civ;

        public MyOnTouch(General.CIVILIZATIONS civ){
            this.civ = civ;
        }


        @Override
        public boolean onTouch( View v, MotionEvent event ) {

            // The touch coordinates are relative to the touched picture. A null result means the
            // touch missed every tower and nothing happens.
            TowerImage ti = TowerImage.getTowerImage( civ, (int)event.getX(), (int)event.getY() );
            if( ti != null ){
                new DialogTowerData( TelaHelp.this, ti.tt, ti.getBitmap() );
            }

            // Returns false so the touch is not consumed, and the ScrollView can still scroll.
            return false;
        }
    }

    /**
     * Shared by all six topic buttons; it maps the clicked view to a topic.
     */
    private class MyOnclick implements View.OnClickListener{
        @Override
        public void onClick( View v ) {

            // Clears stopSong, a field from MyActivity, on every topic click.
            stopSong = false;

            if( v == btHowToPlay ){
                proximoEstado = ESTADO_TELA.HOWTOPLAY;
            }else if( v == btTowers ){
                proximoEstado = ESTADO_TELA.TOWERS;
            }else if( v == btSpells ){
                proximoEstado = ESTADO_TELA.SPELLS;
            }else if( v == btGeneral ){
                proximoEstado = ESTADO_TELA.GENERAL;
            }else if( v == btMapandTerrain ){
                proximoEstado = ESTADO_TELA.TERRAIN;
            }else if( v == btCreatures ){
                proximoEstado = ESTADO_TELA.CREATURES;
            }

            // Reached for any view; a view matching no button leaves proximoEstado unchanged.
            changeStatus();
        }
    }

    /**
     * Holds the creature type of one grid button, so its click opens that creature's dialog.
     */
    private class ClickableCreature implements View.OnClickListener{
        Creature.CREATURE_TYPE c;

        public ClickableCreature(Creature.CREATURE_TYPE c){
            this.c = c;
        }

        @Override
        public void onClick( View v ) {
             new DialogCreatureData( TelaHelp.this, c );
        }
    }

}
