/*
 * Catalogs the sprite-sheet slices and standalone images the game draws, and turns slice
 * descriptions into libGDX TextureRegion arrays. Each MyTextureRegions instance describes one
 * strip of equal-size frames inside one image file; load cuts that strip into its own txr array. A
 * TEXTURE_REGION_ID constant groups one or more strips, and its load asks each strip to cut its
 * frames, then joins them into one array in declaration order. loadAll reloads eagerly the IDs
 * whose loadNoLoadAll flag is true and reports progress to the MainScreen, while the other IDs are
 * cut the first time getTextureRegion is called. The cut regions live in mutable fields of the
 * enum constants, so every caller that reaches a constant sees the same arrays.
 */
package resourceManagement;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.main.MainScreen;

/**
 * One instance is one strip: the pixel corner of its first frame, the frame size, how many frames,
 * which way to step and the gap between frames, plus the full file path. The nested enums and
 * static helpers share this class, and the constant folder strings declared near the end are what
 * IMAGE_ID's arguments are built from.
 */
public class MyTextureRegions {

	/**
	 * Built once by initRanges and set back to null by loadAll, so the next initRanges after a
	 * reload builds a fresh set of thirteen entries.
	 */
	private static RangeTexture[] ranges=null;

	/**
	 * Picks the extension the constructors append: GIF gives ".gif", PNG gives ".png", and any
	 * other value falls into the final else and gives ".jpg".
	 */
	public static enum TIPO_ARQUIVO{
		GIF,
		PNG,
		JPG
	}

	/**
	 * Full relative file path of this strip, built by the constructors as "data/" plus the given
	 * path plus the extension, for example "towers/fireTower" with PNG becomes
	 * "data/towers/fireTower.png".
	 */
	public String path;

	/**
	 * Direction load steps in from one frame to the next: HORIZONTAL moves x right by width plus
	 * espacoHorizontal, anything else moves y down by height plus espacoVertical.
	 */
	public static enum TIPO_SEQUENCIA{
		HORIZONTAL,
		VERTICAL
	}

	/**
	 * Whole images named by full path plus two sizes; the enum itself never reads w or h, and many
	 * entries pass 0 for both. The arguments use FOLDER_INTERFACE and FOLDER_TOWERS, which are
	 * declared further down; Java accepts this because they are compile-time constant strings, so
	 * BUTTON_PLAY's path is "data/interface/Buttons/b_play.png".
	 */
	public static enum IMAGE_ID{

		BUTTON_FULL_VERSION(FOLDER_INTERFACE+"Buttons/b_buy.png",0,0),
		BUTTON_FULL_VERSION_SQUARE(FOLDER_INTERFACE+"Buttons/b_fullsquare.png",0,0),
		BUTTON_PLAY(FOLDER_INTERFACE+"Buttons/b_play.png",0,0),
		BUTTON_CANCEL(FOLDER_INTERFACE+"Buttons/b_cancel.png",0,0),
		BUTTON_OK(FOLDER_INTERFACE+"Buttons/b_ok.png",0,0),
		BUTTON_UNDO(FOLDER_INTERFACE+"Buttons/b_undo.png",0,0),
		BUTTON_CREATE(FOLDER_INTERFACE+"Buttons/b_create.png",0,0),
		BUTTON_CREATE_DISABLE(FOLDER_INTERFACE+"Buttons/b_createDisabled.png",0,0),
		BUTTON_RESUME(FOLDER_INTERFACE+"Buttons/b_resume.png",0,0),
		BUTTON_NEWGAME(FOLDER_INTERFACE+"Buttons/b_new.png",0,0),
		BUTTON_LOADGAME(FOLDER_INTERFACE+"Buttons/b_load.png",0,0),
		BUTTON_TOWERS(FOLDER_INTERFACE+"Buttons/b_towers.png",0,0),
		BUTTON_TOWERS_DISABLED(FOLDER_INTERFACE+"Buttons/b_towersDisabled.png",0,0),
		BUTTON_SPELLS(FOLDER_INTERFACE+"Buttons/b_spells.png",0,0),
		BUTTON_SPELLS_DISABLED(FOLDER_INTERFACE+"Buttons/b_spellsDisabled.png",0,0),
		BUTTON_MAP(FOLDER_INTERFACE+"Buttons/b_Map.png",0,0),
		BUTTON_MAP_DISABLED(FOLDER_INTERFACE+"Buttons/b_MapDisabled.png",0,0),
		BUTTON_ENEMIES(FOLDER_INTERFACE+"Buttons/b_enemies.png",0,0),
		BUTTON_ENEMIES_DISABLED(FOLDER_INTERFACE+"Buttons/b_enemiesDisabled.png",0,0),
		BUTTON_PLAYING(FOLDER_INTERFACE+"Buttons/b_playing.png",0,0),
		BUTTON_PLAYING_DISABLED(FOLDER_INTERFACE+"Buttons/b_playingDisabled.png",0,0),
		BUTTON_GENERALS(FOLDER_INTERFACE+"Buttons/b_generals.png",0,0),
		BUTTON_GENERALS_DISABLED(FOLDER_INTERFACE+"Buttons/b_generalsDisabled.png",0,0),
		BUTTON_MUTE(FOLDER_INTERFACE+"Buttons/b_mute.png",0,0),
		BUTTON_SETTINGS(FOLDER_INTERFACE+"Buttons/b_settings.png",0,0),
		BUTTON_HELP(FOLDER_INTERFACE+"Buttons/b_help.png",0,0),
		BUTTON_CREDITIS(FOLDER_INTERFACE+"Buttons/b_credits.png",0,0),
		BUTTON_DELETE(FOLDER_INTERFACE+"Buttons/b_delete.png",0,0),
		BUTTON_START(FOLDER_INTERFACE+"Buttons/b_start.png",0,0),
		BUTTON_LOADLEVEL(FOLDER_INTERFACE+"Buttons/b_mainmap.png",0,0),
		BUTTON_MAIN(FOLDER_INTERFACE+"Buttons/b_main.png",0,0),
		BUTTON_SKILLS(FOLDER_INTERFACE+"Buttons/b_skills.png",0,0),
		BUTTON_FEATS(FOLDER_INTERFACE+"Buttons/b_feats.png",0,0),
		BUTTON_QUIT(FOLDER_INTERFACE+"Buttons/b_quit.png",0,0),
		BUTTON_LOAD_GAME_DISABLED2(FOLDER_INTERFACE+"Buttons/b_loadDisabled2.png",0,0),
		BUTTON_RESUME_DISABLED2(FOLDER_INTERFACE+"Buttons/b_resumeDisabled2.png",0,0),
		BUTTON_REPLAY(FOLDER_INTERFACE+"Buttons/b_replay.png",0,0),
		BUTTON_COMFIRM(FOLDER_INTERFACE+"Buttons/b_confirm.png",0,0),
		BUTTON_SHOWWAVE(FOLDER_INTERFACE+"Buttons/b_waves.png",0,0),
		BUTTON_PLUS_LEVEL(FOLDER_INTERFACE+"Buttons/setadireita.png",0,0),
		BUTTON_LESS_LEVEL(FOLDER_INTERFACE+"Buttons/setaesquerda.png",0,0),
		BUTTON_BRILHO(FOLDER_INTERFACE+"Buttons/b_brilho.png",0,0),

		/**
		 * From here on the paths sit directly in the interface folder instead of its Buttons
		 * subfolder, e.g. "data/interface/Frame2fundo.jpg".
		 */
		INNER_FORGE_LOGO(FOLDER_INTERFACE+"Innerforge2.png",0,0),
		BACK_GROUND_COM_QUINA(FOLDER_INTERFACE+"Frame2fundo.jpg",0,0),
		BACKGROUND_BUY_GAME(FOLDER_INTERFACE+"backgroundBuyGame.jpg",0,0),
		BACK_GROUND_WAVE(FOLDER_INTERFACE+"Waves.jpg",0,0),
		QUINA_UL(FOLDER_INTERFACE+"cornerUpLeft.png",0,0),
		QUINA_UR(FOLDER_INTERFACE+"cornerUpRight.png",0,0),
		QUINA_DR(FOLDER_INTERFACE+"cornerDownRight.png",0,0),
		QUINA_DL(FOLDER_INTERFACE+"cornerDownLeft.png",0,0),
		
		GENERAL_ICE1(FOLDER_INTERFACE+"HeroFrost.png",0,0),
		GENERAL_AIR1(FOLDER_INTERFACE+"HeroAir.png",0,0),
		GENERAL_FIRE1(FOLDER_INTERFACE+"HeroFire.png",0,0),

		/**
		 * The three LARGE hero images and MAIN_BACKGROUND carry the same 1600 by 800 size, while
		 * the smaller hero portraits above pass 0 and 0.
		 */
		GENERAL_ICE1_LARGE(FOLDER_INTERFACE+"HerosEntireFrost.jpg",1600,800),
		GENERAL_AIR1_LARGE(FOLDER_INTERFACE+"HerosEntireAir.jpg",1600,800),
		GENERAL_FIRE1_LARGE(FOLDER_INTERFACE+"HerosEntireFire.jpg",1600,800),
		
		MAP_LEVELS(FOLDER_INTERFACE+"GlobalMappreview4.jpg",1024,1024),
		ABILITIES_BACKGROUND(FOLDER_INTERFACE+"skillBack.jpg",1024,512),
		MAIN_BACKGROUND(FOLDER_INTERFACE+"MainScreenPreview64.jpg",1600,800),

		RED_FLAG_MAP(FOLDER_INTERFACE+"redflag.png",0,0),
		GOLDEN_MEDAL(FOLDER_INTERFACE+"MedalGold.png",0,0),
		SILVER_MEDAL(FOLDER_INTERFACE+"MedalSilver.png",0,0),
		BRONZE_MEDAL(FOLDER_INTERFACE+"MedalBronze.png",0,0),
		SKULL(FOLDER_INTERFACE+"Skull.png",0,0),
		
		SOMBRA_TEXT_BOX(FOLDER_INTERFACE+"Sombra.png",0,0),
		X_IMAGE_SKILL(FOLDER_INTERFACE+"Sombra2.png",0,0),
		/**
		 * Each element has nine small skill images at 64 by 64 under skillsSmall and a matching
		 * set of nine at 128 by 128 under skills with the same file names, so the folder alone
		 * tells the two sizes apart.
		 */
		SKILL_ICE1(FOLDER_INTERFACE+"skillsSmall/SkillFrost1.jpg",64,64),
		SKILL_ICE2(FOLDER_INTERFACE+"skillsSmall/SkillFrost2.jpg",64,64),
		SKILL_ICE3(FOLDER_INTERFACE+"skillsSmall/SkillFrost3.jpg",64,64),
		SKILL_ICE4(FOLDER_INTERFACE+"skillsSmall/SkillFrost4.jpg",64,64),
		SKILL_ICE5(FOLDER_INTERFACE+"skillsSmall/SkillFrost5.jpg",64,64),
		SKILL_ICE6(FOLDER_INTERFACE+"skillsSmall/SkillFrost6.jpg",64,64),
		SKILL_ICE7(FOLDER_INTERFACE+"skillsSmall/SkillFrost7.jpg",64,64),
		SKILL_ICE8(FOLDER_INTERFACE+"skillsSmall/SkillFrost8.jpg",64,64),
		SKILL_ICE9(FOLDER_INTERFACE+"skillsSmall/SkillFrost9.jpg",64,64),
		
		SKILL_ICE1_BIG(FOLDER_INTERFACE+"skills/SkillFrost1.jpg",128,128),
		SKILL_ICE2_BIG(FOLDER_INTERFACE+"skills/SkillFrost2.jpg",128,128),
		SKILL_ICE3_BIG(FOLDER_INTERFACE+"skills/SkillFrost3.jpg",128,128),
		SKILL_ICE4_BIG(FOLDER_INTERFACE+"skills/SkillFrost4.jpg",128,128),
		SKILL_ICE5_BIG(FOLDER_INTERFACE+"skills/SkillFrost5.jpg",128,128),
		SKILL_ICE6_BIG(FOLDER_INTERFACE+"skills/SkillFrost6.jpg",128,128),
		SKILL_ICE7_BIG(FOLDER_INTERFACE+"skills/SkillFrost7.jpg",128,128),
		SKILL_ICE8_BIG(FOLDER_INTERFACE+"skills/SkillFrost8.jpg",128,128),
		SKILL_ICE9_BIG(FOLDER_INTERFACE+"skills/SkillFrost9.jpg",128,128),
		
		SKILL_AIR1(FOLDER_INTERFACE+"skillsSmall/SkillAir1.jpg",64,64),
		SKILL_AIR2(FOLDER_INTERFACE+"skillsSmall/SkillAir2.jpg",64,64),
		SKILL_AIR3(FOLDER_INTERFACE+"skillsSmall/SkillAir3.jpg",64,64),
		SKILL_AIR4(FOLDER_INTERFACE+"skillsSmall/SkillAir4.jpg",64,64),
		SKILL_AIR5(FOLDER_INTERFACE+"skillsSmall/SkillAir5.jpg",64,64),
		SKILL_AIR6(FOLDER_INTERFACE+"skillsSmall/SkillAir6.jpg",64,64),
		SKILL_AIR7(FOLDER_INTERFACE+"skillsSmall/SkillAir7.jpg",64,64),
		SKILL_AIR8(FOLDER_INTERFACE+"skillsSmall/SkillAir8.jpg",64,64),
		SKILL_AIR9(FOLDER_INTERFACE+"skillsSmall/SkillAir9.jpg",64,64),
		
		SKILL_AIR1_BIG(FOLDER_INTERFACE+"skills/SkillAir1.jpg",128,128),
		SKILL_AIR2_BIG(FOLDER_INTERFACE+"skills/SkillAir2.jpg",128,128),
		SKILL_AIR3_BIG(FOLDER_INTERFACE+"skills/SkillAir3.jpg",128,128),
		SKILL_AIR4_BIG(FOLDER_INTERFACE+"skills/SkillAir4.jpg",128,128),
		SKILL_AIR5_BIG(FOLDER_INTERFACE+"skills/SkillAir5.jpg",128,128),
		SKILL_AIR6_BIG(FOLDER_INTERFACE+"skills/SkillAir6.jpg",128,128),
		SKILL_AIR7_BIG(FOLDER_INTERFACE+"skills/SkillAir7.jpg",128,128),
		SKILL_AIR8_BIG(FOLDER_INTERFACE+"skills/SkillAir8.jpg",128,128),
		SKILL_AIR9_BIG(FOLDER_INTERFACE+"skills/SkillAir9.jpg",128,128),
		
		SKILL_FIRE1(FOLDER_INTERFACE+"skillsSmall/SkillFire1.jpg",64,64),
		SKILL_FIRE2(FOLDER_INTERFACE+"skillsSmall/SkillFire2.jpg",64,64),
		SKILL_FIRE3(FOLDER_INTERFACE+"skillsSmall/SkillFire3.jpg",64,64),
		SKILL_FIRE4(FOLDER_INTERFACE+"skillsSmall/SkillFire4.jpg",64,64),
		SKILL_FIRE5(FOLDER_INTERFACE+"skillsSmall/SkillFire5.jpg",64,64),
		SKILL_FIRE6(FOLDER_INTERFACE+"skillsSmall/SkillFire6.jpg",64,64),
		SKILL_FIRE7(FOLDER_INTERFACE+"skillsSmall/SkillFire7.jpg",64,64),
		SKILL_FIRE8(FOLDER_INTERFACE+"skillsSmall/SkillFire8.jpg",64,64),
		SKILL_FIRE9(FOLDER_INTERFACE+"skillsSmall/SkillFire9.jpg",64,64),

		SKILL_FIRE1_BIG(FOLDER_INTERFACE+"skills/SkillFire1.jpg",128,128),
		SKILL_FIRE2_BIG(FOLDER_INTERFACE+"skills/SkillFire2.jpg",128,128),
		SKILL_FIRE3_BIG(FOLDER_INTERFACE+"skills/SkillFire3.jpg",128,128),
		SKILL_FIRE4_BIG(FOLDER_INTERFACE+"skills/SkillFire4.jpg",128,128),
		SKILL_FIRE5_BIG(FOLDER_INTERFACE+"skills/SkillFire5.jpg",128,128),
		SKILL_FIRE6_BIG(FOLDER_INTERFACE+"skills/SkillFire6.jpg",128,128),
		SKILL_FIRE7_BIG(FOLDER_INTERFACE+"skills/SkillFire7.jpg",128,128),
		SKILL_FIRE8_BIG(FOLDER_INTERFACE+"skills/SkillFire8.jpg",128,128),
		SKILL_FIRE9_BIG(FOLDER_INTERFACE+"skills/SkillFire9.jpg",128,128),
		
		/**
		 * The nine achievement images follow the same numbered naming as the skills, Achievement1
		 * to Achievement9, each 128 by 128.
		 */
		ATV1(FOLDER_INTERFACE+"achievements/Achievement1.jpg",128,128),
		ATV2(FOLDER_INTERFACE+"achievements/Achievement2.jpg",128,128),
		ATV3(FOLDER_INTERFACE+"achievements/Achievement3.jpg",128,128),
		ATV4(FOLDER_INTERFACE+"achievements/Achievement4.jpg",128,128),
		ATV5(FOLDER_INTERFACE+"achievements/Achievement5.jpg",128,128),
		ATV6(FOLDER_INTERFACE+"achievements/Achievement6.jpg",128,128),
		ATV7(FOLDER_INTERFACE+"achievements/Achievement7.jpg",128,128),
		ATV8(FOLDER_INTERFACE+"achievements/Achievement8.jpg",128,128),
		ATV9(FOLDER_INTERFACE+"achievements/Achievement9.jpg",128,128),
		
		/**
		 * RED_BAR, GREEN_BAR, SKULL and BRONZE_MEDAL also exist as TEXTURE_REGION_ID constants
		 * with different files, so code must qualify which enum it means.
		 */
		RED_BAR(FOLDER_INTERFACE+"redBar.png",1,1),
		GREEN_BAR(FOLDER_INTERFACE+"greenBar.png",1,1),
		FRAME_XP_BAR(FOLDER_INTERFACE+"XPbar.png",1536,128),
		XP_BAR(FOLDER_INTERFACE+"Xpbarinner.jpg",16,64),


		TREE_FIRE(FOLDER_INTERFACE+"TreeFire.jpg",512,512),
		TREE_AIR(FOLDER_INTERFACE+"TreeAir.jpg",512,512),
		TREE_FROST(FOLDER_INTERFACE+"TreeFrost.jpg",512,512),

		
		PANEL_TOWER_DATA(FOLDER_INTERFACE+"panelUpgrade.jpg",0,0),
		/**
		 * These three use FOLDER_TOWERS, so AIR_DATA_BITMAP resolves to
		 * "data/towers/airFinal512.png" rather than an interface path.
		 */
		AIR_DATA_BITMAP(FOLDER_TOWERS+"airFinal512.png",512,512),
		FIRE_DATA_BITMAP(FOLDER_TOWERS+"fireFinal512.png",512,512),
		ICE_DATA_BITMAP(FOLDER_TOWERS+"iceFinal512.png",512,512),


		CHECK(FOLDER_INTERFACE+"Check.png",128,128),
		CHECK_BOX(FOLDER_INTERFACE+"Checkbox.jpg",128,128);

		/**
		 * Set once by the constructor; they are public and not final, so any caller can read or
		 * reassign them on the shared constant.
		 */
		public String path;
		public int w,h;
		IMAGE_ID(String path,int w,int h){
			this.path=path;
			this.w=w;
			this.h=h;
		}

	}

	/**
	 * Named groups of strips; the relative paths passed to each MyTextureRegions get "data/" and
	 * an extension added. The optional second argument false keeps a constant out of loadAll, so
	 * it is cut only when first requested through getTextureRegion.
	 */
	public static enum TEXTURE_REGION_ID{

		/**
		 * The fireTower sheet is laid out in 128-pixel rows: area towers at y 0, the three dragon
		 * levels at y 128, 256 and 384, melt towers at 512 and the plain towers at 640.
		 * FIRE_AREA_TOWER2 starts at x 512 because the four 128-wide frames of level 1 end there.
		 */
		FIRE_AREA_TOWER1(
				new MyTextureRegions[]{new MyTextureRegions(0,0,128,128,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		FIRE_AREA_TOWER2(
				new MyTextureRegions[]{new MyTextureRegions(512,0,128,128,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		FIRE_DRAGON_TOWER1(
				new MyTextureRegions[]{new MyTextureRegions(0,128,85,128,12,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		FIRE_DRAGON_TOWER2(
				new MyTextureRegions[]{new MyTextureRegions(0,256,85,128,12,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		FIRE_DRAGON_TOWER3(
				new MyTextureRegions[]{new MyTextureRegions(0,384,85,128,12,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		/**
		 * The melt strips sit end to end on one row: level 1 has two 90-wide frames at x 0 and 90,
		 * ending at 180; level 2 has three at 180, 270 and 360, ending at 450, where level 3
		 * starts.
		 */
		FIRE_MELT_TOWER1(
				new MyTextureRegions[]{new MyTextureRegions(0,512,90,128,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		FIRE_MELT_TOWER2(
				new MyTextureRegions[]{new MyTextureRegions(180,512,90,128,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		FIRE_MELT_TOWER3(
				new MyTextureRegions[]{new MyTextureRegions(450,512,90,128,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		/**
		 * FIRE_TOWER0 is a single 86-wide frame at x 0, so FIRE_TOWER1's four frames start right
		 * after it at x 86 and run to 430.
		 */
		FIRE_TOWER0(
				new MyTextureRegions[]{new MyTextureRegions(0,640,86,128,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),
		FIRE_TOWER1(
				new MyTextureRegions[]{new MyTextureRegions(86,640,86,128,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/fireTower")}),

		/**
		 * Levels 1 to 3 each take one 116-pixel row of twelve 64-wide frames, ending at x 768;
		 * level 4 uses that free space at x 768, with three strips of four frames on the same
		 * rows, 12 regions in all.
		 */
		GREEK_TOWER1(new MyTextureRegions[]{new MyTextureRegions(0,0,64,116,12,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1")}),
		GREEK_TOWER2(new MyTextureRegions[]{new MyTextureRegions(0,116,64,116,12,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1")}),
		GREEK_TOWER3(new MyTextureRegions[]{new MyTextureRegions(0,232,64,116,12,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1")}),
		GREEK_TOWER4(new MyTextureRegions[]{new MyTextureRegions(768,0,64,116,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1"),
					 new MyTextureRegions(768,116,64,116,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1"),
					 new MyTextureRegions(768,232,64,116,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1")}),

		/**
		 * The area tower row starts at y 348, three rows of 116 down; its seven 56-wide frames end
		 * at x 392, which is where level 2 begins.
		 */
		GREEK_AREA_TOWER1(new MyTextureRegions[]{new MyTextureRegions(0,348,56,158,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1")}),
		GREEK_AREA_TOWER2(new MyTextureRegions[]{new MyTextureRegions(392,348,56,158,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/air1")}),

		/**
		 * Each sword level takes two 150-pixel rows with two seven-frame strips per row; seven
		 * frames of 114 end at x 798, so the second strip on a row starts there, giving 28 regions
		 * per level.
		 */
		GREEK_SWORD_TOWER1(new MyTextureRegions[]{new MyTextureRegions(0,0,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(798,0,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(0,150,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(798,150,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword")}),
		GREEK_SWORD_TOWER2(new MyTextureRegions[]{new MyTextureRegions(0,300,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(798,300,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(0,450,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(798,450,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword")}),
		GREEK_SWORD_TOWER3(new MyTextureRegions[]{new MyTextureRegions(0,600,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(798,600,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(0,750,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
						   new MyTextureRegions(798,750,114,150,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/airSword")}),
		/**
		 * Two VERTICAL strips in separate 64-wide columns at x 1596 and 1660; each steps down by
		 * 96 for six frames, at y 0, 96, 192, 288, 384 and 480.
		 */
		GREEK_TOWER0(new MyTextureRegions[]{new MyTextureRegions(1596,0,64,96,6,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"towers/airSword"),
					 new MyTextureRegions(1660,0,64,96,6,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"towers/airSword")}),

		/**
		 * MAGIC_TOWER0 reads its own file frost0; the remaining magic towers share frost, with
		 * levels 1 to 4 stacked in a column at x 392, one 111-high frame each at y 0, 111, 222 and
		 * 333.
		 */
		MAGIC_TOWER0(new MyTextureRegions[]{new MyTextureRegions(0,0,80,114,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost0")}),
		MAGIC_TOWER1(new MyTextureRegions[]{new MyTextureRegions(392,0,78,111,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		MAGIC_TOWER2(new MyTextureRegions[]{new MyTextureRegions(392,111,78,111,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		MAGIC_TOWER3(new MyTextureRegions[]{new MyTextureRegions(392,222,78,111,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		MAGIC_TOWER4(new MyTextureRegions[]{new MyTextureRegions(392,333,78,111,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		/**
		 * The crystal towers are three single 80-wide frames side by side at x 0, 80 and 160 on
		 * the first row of frost.
		 */
		MAGIC_CRYSTAL_TOWER1(new MyTextureRegions[]{new MyTextureRegions(0,0,80,94,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		MAGIC_CRYSTAL_TOWER2(new MyTextureRegions[]{new MyTextureRegions(80,0,80,94,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		MAGIC_CRYSTAL_TOWER3(new MyTextureRegions[]{new MyTextureRegions(160,0,80,94,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		MAGIC_MOVING_TOWER1(new MyTextureRegions[]{new MyTextureRegions(0,216,80,97,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		/**
		 * Unlike the single-frame entries above, the second and third moving towers are four-frame
		 * strips, with frame heights 104 and 185.
		 */
		MAGIC_MOVING_TOWER2(new MyTextureRegions[]{new MyTextureRegions(0,112,80,104,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),
		MAGIC_MOVING_TOWER3(new MyTextureRegions[]{new MyTextureRegions(0,327,84,185,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/frost")}),

		/**
		 * Uses the ten-argument constructor with a 4-pixel horizontal gap, so the five 80-wide
		 * frames of a row start at x 0, 84, 168, 252 and 336. The last strip has one frame, so
		 * this ID holds 5+5+5+1 = 16 regions.
		 */
		WALL_SIMPLE(new MyTextureRegions[]{new MyTextureRegions(0,0,80,94,5,4,0,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall"),
					new MyTextureRegions(0,98,80,94,5,4,0,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall"),
					new MyTextureRegions(0,206,80,94,5,4,0,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall"),
					new MyTextureRegions(0,304,80,94,1,4,0,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall")}),

		/**
		 * Single-frame wall pieces cut from one wall2 sheet; each entry's x and y place it on that
		 * sheet, so moving a piece in the image means editing its coordinates here.
		 */
		WALL_TORRE(new MyTextureRegions[]{new MyTextureRegions(0,0,64,82,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_PEQUENO(new MyTextureRegions[]{new MyTextureRegions(67,0,64,64,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_UP_LEFT(new MyTextureRegions[]{new MyTextureRegions(133,0,64,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_RIGHT(new MyTextureRegions[]{new MyTextureRegions(0,85,64,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_UP(new MyTextureRegions[]{new MyTextureRegions(67,85,64,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_DOWN(new MyTextureRegions[]{new MyTextureRegions(133,85,64,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_LEFT(new MyTextureRegions[]{new MyTextureRegions(200,85,64,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_UP_RIGHT_SMALL(new MyTextureRegions[]{new MyTextureRegions(0,162,75,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_UP_LEFT_SMALL(new MyTextureRegions[]{new MyTextureRegions(80,162,75,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),
		WALL_UP_RIGHT(new MyTextureRegions[]{new MyTextureRegions(155,162,64,75,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/wall2")}),



		/**
		 * SHOT_AREA_FIRE0 and SHOT_AREA_FIRE180 are VERTICAL strips of two 4-high frames, at y 0
		 * and 4 and at y 8 and 12 respectively.
		 */
		SHOT_AREA_FIRE0(new MyTextureRegions[]{new MyTextureRegions(0,0,32,4,2,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		SHOT_AREA_FIRE180(new MyTextureRegions[]{new MyTextureRegions(0,8,32,4,2,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		/**
		 * The 90 and 270 variants are the same two-frame idea turned sideways: 4-wide frames
		 * stepping in x, at 32 and 36 for one and 40 and 44 for the other.
		 */
		SHOT_AREA_FIRE90(new MyTextureRegions[]{new MyTextureRegions(32,0,4,32,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		SHOT_AREA_FIRE270(new MyTextureRegions[]{new MyTextureRegions(40,0,4,32,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		CASCATA_FRONTAL(new MyTextureRegions[]{new MyTextureRegions(0,16,3,16,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		CASCATA_LATERAL(new MyTextureRegions[]{new MyTextureRegions(11,18,4,9,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		MELT_SHOT(new MyTextureRegions[]{new MyTextureRegions(0,32,32,8,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		/**
		 * Six 21-pixel frames from x 0, so the strip spans x 0 to 126 on the row at y 43.
		 */
		FIRE_EXPLOSION(new MyTextureRegions[]{new MyTextureRegions(0,43,21,21,6,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		FIRE(new MyTextureRegions[]{new MyTextureRegions(99,7,8,4,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),
		FIRE_ARROW(new MyTextureRegions[]{new MyTextureRegions(99,0,8,4,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotFire")}),


		/**
		 * Five 102-wide frames, so the strip spans 510 pixels of the airAreaShot image.
		 */
		AIR_AREA_SHOT(new MyTextureRegions[]{new MyTextureRegions(0,0,102,102,5,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/airAreaShot")}),
		AIR_EXPLOSION(new MyTextureRegions[]{new MyTextureRegions(0,0,32,32,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotAir")}),
		/**
		 * Three 4-high frames stacked at y 0, 4 and 8; AIR_SHOT_INRO is the single frame directly
		 * below them at y 12.
		 */
		AIR_SHOT(new MyTextureRegions[]{new MyTextureRegions(0,0,4,4,3,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"shots/shotAir")}),
		AIR_SHOT_INRO(new MyTextureRegions[]{new MyTextureRegions(0,12,4,4,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"shots/shotAir")}),

		/**
		 * Each wave direction is four 32-wide frames, 128 pixels, so the second direction on a row
		 * starts at x 128; rows are at y 64 and 96.
		 */
		AIR_WAVE_SHOT180(new MyTextureRegions[]{new MyTextureRegions(0,64,32,32,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotAir")}),
		AIR_WAVE_SHOT270(new MyTextureRegions[]{new MyTextureRegions(128,64,32,32,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotAir")}),
		AIR_WAVE_SHOT0(new MyTextureRegions[]{new MyTextureRegions(0,96,32,32,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotAir")}),
		AIR_WAVE_SHOT90(new MyTextureRegions[]{new MyTextureRegions(128,96,32,32,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotAir")}),

		/**
		 * The three fast ice shots stack in 8-high rows at y 8, 16 and 24, each with three 32-wide
		 * frames.
		 */
		ICE_SHOT(new MyTextureRegions[]{new MyTextureRegions(0,0,12,4,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotIce")}),
		ICE_MELT_SHOT(new MyTextureRegions[]{new MyTextureRegions(32,0,32,8,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotIce")}),
		ICE_FAST_SHOT1(new MyTextureRegions[]{new MyTextureRegions(0,8,32,8,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotIce")}),
		ICE_FAST_SHOT2(new MyTextureRegions[]{new MyTextureRegions(0,16,32,8,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotIce")}),
		ICE_FAST_SHOT3(new MyTextureRegions[]{new MyTextureRegions(0,24,32,8,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/shotIce")}),

		/**
		 * Two strips of the iceSpell sheet, five frames on the first row and four on the row at y
		 * 102, giving 9 regions in one array.
		 */
		ICE_SPELL(new MyTextureRegions[]{new MyTextureRegions(0,0,102,102,5,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/iceSpell"),
				  new MyTextureRegions(0,102,102,102,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/iceSpell")}),

		AIR_SPELL(new MyTextureRegions[]{new MyTextureRegions(0,0,32,128,5,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/airSpell")}),
		FIRE_SPELL_MAIN(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,4,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/fireSpell")}),
		/**
		 * Starts at x 512, past the FIRE_SPELL_MAIN strip, which uses four 64-wide frames and ends
		 * at x 256.
		 */
		FIRE_SPELL_EXPLOSION(new MyTextureRegions[]{new MyTextureRegions(512,0,128,128,6,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"shots/fireSpell")}),

		/**
		 * These entries pass false, so loadAll only clears their regions and they are cut on the
		 * first getTextureRegion call.
		 */
		SAIDA_LATERAL(new MyTextureRegions[]{new MyTextureRegions(0,0,128,128,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"levels/gateside")},false),
		SAIDA_FRONTAL(new MyTextureRegions[]{new MyTextureRegions(0,88,128,168,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"levels/gatefront")},false),
		SAIDA_TRASEIRA(new MyTextureRegions[]{new MyTextureRegions(0,88,128,168,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"levels/gateback")},false),

		ENTRADA_ESQUERDA(new MyTextureRegions[]{new MyTextureRegions(0,0,128,128,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"levels/spawnleft")},false),
		ENTRADA_DIREITA(new MyTextureRegions[]{new MyTextureRegions(0,0,128,128,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"levels/spawnside")},false),
		ENTRADA_FRONTAL(new MyTextureRegions[]{new MyTextureRegions(0,56,128,200,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"levels/spawnFronte")},false),
		ENTRADA_TRASEIRA(new MyTextureRegions[]{new MyTextureRegions(0,42,128,214,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"levels/spawnback2")},false),


		/**
		 * The JPG type makes this path "data/interface/panelUpgrade.jpg".
		 */
		PANEL_UPGRADE(new MyTextureRegions[]{new MyTextureRegions(0,0,310,256,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.JPG,"interface/panelUpgrade")}),
		PANEL_SOMBRA(new MyTextureRegions[]{new MyTextureRegions(0,0,256,128,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Sombra")}),

		PICTURE_ADVISOR(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/advisor")}),
		PICTURE_UNDERLOARD(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/Underlord")}),
		PICTURE_GENERAL_UNDEAD(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/KalimorDead")}),
		PICTURE_GENERAL(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/Kalimor")}),

		/**
		 * The button images are passed false as well, so they are not loaded by loadAll.
		 */
		BT_MAIN(new MyTextureRegions[]{new MyTextureRegions(0,0,192,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Buttons/b_main2")},false),
		BT_MENU(new MyTextureRegions[]{new MyTextureRegions(0,0,192,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Buttons/b_quit_game")},false),
		BT_SKIP(new MyTextureRegions[]{new MyTextureRegions(0,0,192,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Buttons/b_skip")},false),
		BT_CLOSE(new MyTextureRegions[]{new MyTextureRegions(0,0,192,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Buttons/b_close512")},false),
		BT_REPLAY(new MyTextureRegions[]{new MyTextureRegions(0,0,192,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Buttons/b_replay2")},false),
		BT_ENDING(new MyTextureRegions[]{new MyTextureRegions(0,0,192,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Buttons/b_ending")},false),
		BT_SELL_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/sell")}),
		/**
		 * Two-frame horizontal strips; index 0 is the frame at x 0 and index 1 the frame at x 64.
		 */
		BT_UPGRADE_OR_NOT_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/btUpgrade")}),
		BT_CLOSE_MENU_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/b_closeX")}),
		BT_ON_OFF_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/btOnOff")}),
		BT_TRAIN(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/Train")}),
		ZOOM_BAR(new MyTextureRegions[]{new MyTextureRegions(0,0,16,2,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/zoombar")}),
		ZOOM_BAR_BUTTON(new MyTextureRegions[]{new MyTextureRegions(0,0,32,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/barHandle")}),

		/**
		 * Overlay images picked by getTextureRange; all of them load with loadAll.
		 */
		QUADRANTE_IMPEDIDO(new MyTextureRegions[]{new MyTextureRegions(0,0,120,120,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/rangeSquareRed")}),
		QUADRANTE(new MyTextureRegions[]{new MyTextureRegions(0,0,120,120,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/RangeSquare")}),
		RANGE_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,0,128,128,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/rangeWhite")}),



		/**
		 * The number in each name matches the range value getTextureRange compares against, 50, 62
		 * and 70.
		 */
		MIN_RANGE_50(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/rangeRed50")}),
		MIN_RANGE_62(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/rangeRed62")}),
		MIN_RANGE_70(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/rangeRed70")}),
		RANGE_QUAD_20(new MyTextureRegions[]{new MyTextureRegions(0,0,120,120,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/RangeSquare20")}),
		RANGE_QUAD_25(new MyTextureRegions[]{new MyTextureRegions(0,0,120,120,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/RangeSquare25")}),

		RANGE_QUAD_20_RED(new MyTextureRegions[]{new MyTextureRegions(0,0,120,120,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/RangeSquareRed20")}),
		RANGE_QUAD_25_RED(new MyTextureRegions[]{new MyTextureRegions(0,0,120,120,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/RangeSquareRed25")}),

		/**
		 * Single 64 by 64 icons; with one frame the step direction does not change the result.
		 */
		COIN(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/coin")}),
		HEART(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/heart")}),
		MANA(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/mana")}),
		
		/**
		 * The pause button has two 128-wide frames and the play button three, so their arrays have
		 * lengths 2 and 3.
		 */
		PAUSE_BUTTON(new MyTextureRegions[]{new MyTextureRegions(0,0,128,64,2,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/pauseButton")}),
		PLAY_BUTTON(new MyTextureRegions[]{new MyTextureRegions(0,0,128,64,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/playButton")}),

		/**
		 * The iconeAirWall sheet is a grid of 80-pixel cells: columns at x 0, 80 and 160, rows at
		 * y 0, 80 and 160, and each icon entry names one cell.
		 */
		ICONE_AIR_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,0,80,80,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/iconeAirWall")}),
		ICONE_AIR_SPELL(new MyTextureRegions[]{new MyTextureRegions(80,0,80,80,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/iconeAirWall")}),
		ICONE_WALL(new MyTextureRegions[]{new MyTextureRegions(160,0,80,80,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/iconeAirWall")}),

		ICONE_FIRE_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,80,80,80,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/iconeAirWall")}),
		ICONE_FIRE_SPELL(new MyTextureRegions[]{new MyTextureRegions(80,80,80,80,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/iconeAirWall")}),

		ICONE_ICE_TOWER(new MyTextureRegions[]{new MyTextureRegions(0,160,80,80,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/iconeAirWall")}),
		ICONE_ICE_SPELL(new MyTextureRegions[]{new MyTextureRegions(80,160,80,80,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/iconeAirWall")}),

		ICONE_ANUL(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/close")}),
		ICONE_UP(new MyTextureRegions[]{new MyTextureRegions(0,0,32,32,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/iconeUp")}),
		ICONE_UP_RED(new MyTextureRegions[]{new MyTextureRegions(0,0,32,32,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"towers/iconeUpRed")}),
		
		MOVING_FIRE_SPELL(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/spelliconsfire")}),
		MOVING_AIR_SPELL(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/spelliconsgreek")}),
		MOVING_ICE_SPELL(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/spelliconsfrost")}),
		
		/**
		 * Six 128-high frames stacked from y 0, so the last one starts at y 640.
		 */
		VICTORY_PANEL(new MyTextureRegions[]{new MyTextureRegions(0,0,512,128,6,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Victory")},false),
		DEFEAT_PANEL(new MyTextureRegions[]{new MyTextureRegions(0,0,512,128,6,TIPO_SEQUENCIA.VERTICAL,TIPO_ARQUIVO.PNG,"interface/Defeat")},false),

		/**
		 * Medal and skull images are excluded from loadAll and cut on first request.
		 */
		GOLD_MEDAL_SHINE(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/MedalGoldShine")},false),
		SILVER_MEDAL_SHINE(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/MedalSilverShine")},false),
		GOLD_MEDAL(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/MedalGold")},false),
		SILVER_MEDAL(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/MedalSilver")},false),
		BRONZE_MEDAL(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/MedalBronze")},false),
		SKULL(new MyTextureRegions[]{new MyTextureRegions(0,0,256,256,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/Skull")},false),
		
		/**
		 * Each creature has four strips, one per sheet row, of 7, 7, 7 and 8 frames, 29 regions.
		 * In the joined array the first row fills indexes 0 to 6, the second 7 to 13, the third 14
		 * to 20 and the last 21 to 28.
		 */
		ZOMBIE(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/zombie"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/zombie"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/zombie"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/zombie")},false),
		
		ARMORED(new MyTextureRegions[]{
		new MyTextureRegions(0,0,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armored"),
		new MyTextureRegions(0,96,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armored"),
		new MyTextureRegions(0,192,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armored"),
		new MyTextureRegions(0,288,96,96,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armored")},false),
		
		ARMORED_RED(new MyTextureRegions[]{
		new MyTextureRegions(0,0,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredRed"),
		new MyTextureRegions(0,96,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredRed"),
		new MyTextureRegions(0,192,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredRed"),
		new MyTextureRegions(0,288,96,96,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredRed")},false),
		
		DRAGON_FLY(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonFly"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonFly"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonFly"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonFly")},false),

		DOG(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dog"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dog"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dog"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dog")},false),
		
		HULK(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulk"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulk"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulk"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulk")},false),
		
		GHOST(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Ghost"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Ghost"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Ghost"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Ghost")},false),
		
		SKELETON(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton")},false),

		
		BEHOLDER(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Beholder"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Beholder"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Beholder"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Beholder")},false),
		
		LICH(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Lich"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Lich"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Lich"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Lich")},false),
		
		BHOLDER_SMALL(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/beholderSmall"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/beholderSmall"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/beholderSmall"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/beholderSmall")},false),
		
		SNAKE(new MyTextureRegions[]{
		new MyTextureRegions(0,0,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/snake"),
		new MyTextureRegions(0,112,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/snake"),
		new MyTextureRegions(0,224,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/snake"),
		new MyTextureRegions(0,336,112,112,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/snake")},false),


		STONE_SNAKE(new MyTextureRegions[]{
		new MyTextureRegions(0,0,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/stoneSnake"),
		new MyTextureRegions(0,112,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/stoneSnake"),
		new MyTextureRegions(0,224,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/stoneSnake"),
		new MyTextureRegions(0,336,112,112,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/stoneSnake")},false),

		
		ICE_ZOMBIE(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/iceZombie"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/iceZombie"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/iceZombie"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/iceZombie")},false),

		ELEMENTAL_SKELETEON(new MyTextureRegions[]{
		new MyTextureRegions(0,0,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/skeletonAir"),
		new MyTextureRegions(0,112,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/skeletonAir"),
		new MyTextureRegions(0,224,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/skeletonAir"),
		new MyTextureRegions(0,336,112,112,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/skeletonAir")},false),
		
		DEATH(new MyTextureRegions[]{
		new MyTextureRegions(0,0,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/death"),
		new MyTextureRegions(0,112,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/death"),
		new MyTextureRegions(0,224,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/death"),
		new MyTextureRegions(0,336,112,112,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/death")},false),
		
		DEMON(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/demon"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/demon"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/demon"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/demon")},false),
		
		FIRE_DOG(new MyTextureRegions[]{
		new MyTextureRegions(0,0,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/fireDog"),
		new MyTextureRegions(0,80,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/fireDog"),
		new MyTextureRegions(0,160,80,80,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/fireDog"),
		new MyTextureRegions(0,240,80,80,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/fireDog")},false),
		
		
		DRAGON_BOSS(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonBoss"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonBoss"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonBoss"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dragonBoss")},false),

		ARMORED_BOSS(new MyTextureRegions[]{
		new MyTextureRegions(0,0,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredBoss"),
		new MyTextureRegions(0,96,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredBoss"),
		new MyTextureRegions(0,192,96,96,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredBoss"),
		new MyTextureRegions(0,288,96,96,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/armoredBoss")},false),
		
		DOG_BOSS(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dogBoss"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dogBoss"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dogBoss"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/dogBoss")},false),
		
		BATMAN(new MyTextureRegions[]{
		new MyTextureRegions(0,0,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/batman"),
		new MyTextureRegions(0,112,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/batman"),
		new MyTextureRegions(0,224,112,112,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/batman"),
		new MyTextureRegions(0,336,112,112,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/batman")},false),
		
		HULK_BOSS(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulkBoss"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulkBoss"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulkBoss"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/hulkBoss")},false),
		
		UNDERLORD(new MyTextureRegions[]{
		new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/underlord"),
		new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/underlord"),
		new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/underlord"),
		new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/underlord")},false),
		
		/**
		 * Effect strips of 64-pixel frames; the lengths of the joined arrays are 5, 3 and 3.
		 */
		BOOST_EFFECT(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,5,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/boostEffect")}),
		HEAL_EFFECT(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/healEffect")}),
		TELEPORT_EFFECT(new MyTextureRegions[]{new MyTextureRegions(0,0,64,64,3,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/teleportEffect")}),

		/**
		 * Single 32 by 32 status icons, each from its own file.
		 */
		SLOW_EFFECT(new MyTextureRegions[]{new MyTextureRegions(0,0,32,32,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/IconEffectFrost")}),
		STUN_EFFECT(new MyTextureRegions[]{new MyTextureRegions(0,0,32,32,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/IconEffectGreek")}),
		DOT_EFFECT(new MyTextureRegions[]{new MyTextureRegions(0,0,32,32,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/IconEffectFire")}),
		LOWER_RESISTENCE_EFFECT(new MyTextureRegions[]{new MyTextureRegions(0,0,32,32,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/IconEffectResist")}),

		SHADOW(new MyTextureRegions[]{new MyTextureRegions(0,0,32,19,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/sombra")}),
		
		
		/**
		 * One-pixel regions from GIF files; each file is cut twice, x 0 for the first ID and x 1
		 * for the second, so BLUE_BAR and RED_BAR2 share blueBar.gif.
		 */
		BLUE_BAR(new MyTextureRegions[]{new MyTextureRegions(0,0,1,1,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.GIF,"creatures/blueBar")}),
		RED_BAR2(new MyTextureRegions[]{new MyTextureRegions(1,0,1,1,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.GIF,"creatures/blueBar")}),
		GREEN_BAR(new MyTextureRegions[]{new MyTextureRegions(0,0,1,1,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.GIF,"creatures/greenBar")}),
		RED_BAR(new MyTextureRegions[]{new MyTextureRegions(1,0,1,1,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.GIF,"creatures/greenBar")}),
		/**
		 * These single-frame entries start at x 1, not 0.
		 */
		SPELL_TARGET(new MyTextureRegions[]{new MyTextureRegions(1,0,64,64,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/selectedTarget")}),
		SETA_TURORIAL(new MyTextureRegions[]{new MyTextureRegions(1,0,128,128,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"interface/seta")},false),
		
		/**
		 * Full-screen images, 2048 by 1024, cut as single frames starting at x 1 and excluded from
		 * loadAll.
		 */
		TELA_FINAL_GOLD_AIR(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndAirGold")},false),
		TELA_FINAL_BRONZE_AIR(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndAirBronze")},false),
		TELA_FINAL_SILVER_AIR(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndAirSilver")},false),

		TELA_FINAL_GOLD_FIRE(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndFireGold")},false),
		TELA_FINAL_SILVER_FIRE(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndFireSilver")},false),
		TELA_FINAL_BRONZE_FIRE(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndFireBronze")},false),

		TELA_FINAL_GOLD_ICE(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndFrostGold")},false),
		TELA_FINAL_SILVER_ICE(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndFrostSilver")},false),
		TELA_FINAL_BRONZE_ICE(new MyTextureRegions[]{new MyTextureRegions(1,0,2048,1024,1,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.JPG,"interface/EndFrostBronze")},false),
	
		/**
		 * Reads the same Skeleton file as SKELETON but with 128-pixel frames on rows at y 0, 128,
		 * 256 and 384, and it does load through loadAll.
		 */
		TESTE(new MyTextureRegions[]{	new MyTextureRegions(0,0,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton"),
									new MyTextureRegions(0,128,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton"),
									new MyTextureRegions(0,256,128,128,7,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton"),
									new MyTextureRegions(0,384,128,128,8,TIPO_SEQUENCIA.HORIZONTAL,TIPO_ARQUIVO.PNG,"creatures/Skeleton")})
		
		
		;

		/**
		 * Sum of qtd over all strips, recomputed by every load.
		 */
		private int totalRegions;
		/**
		 * The joined regions; null until load runs, and reset to null by loadAll.
		 */
		TextureRegion[] trs;
		/**
		 * True unless the constructor is given false; loadAll reads it to decide whether to load
		 * the constant right away.
		 */
		boolean loadNoLoadAll=true;

		/**
		 * The strip descriptions, in the order their frames appear in trs.
		 */
		MyTextureRegions[] mts;
		/**
		 * Keeps loadNoLoadAll at true, so the constant is loaded by loadAll.
		 */
		TEXTURE_REGION_ID(MyTextureRegions[] mts){
			this.mts=mts;
		}

		TEXTURE_REGION_ID(MyTextureRegions[] mts,boolean loadNoLoadAll){
			this.mts=mts;
			this.loadNoLoadAll=loadNoLoadAll;
		}

		/**
		 * Reports only the first strip's frame size; for ZOMBIE that is 80, and later strips of
		 * other sizes are not looked at.
		 */
		public int getW(){
			return mts[0].width;
		}

		public int getH(){
			return mts[0].height;
		}


		/**
		 * Counts the frames of all strips, allocates trs at that size, then has each strip cut its
		 * own regions and copies them in order. Calling it again throws away the old arrays and
		 * cuts new regions.
		 */
		public void load(){
			if(this==DRAGON_FLY)
				totalRegions=0;
			// Resetting here makes a repeated load count from zero instead of adding to the
			// previous total.
			totalRegions=0;
			for(int i=0;i<mts.length;i++){
				totalRegions+=mts[i].qtd;
			}
			trs=new TextureRegion[totalRegions];

			// k keeps running across strips, so each strip continues where the last one ended; for
			// ZOMBIE the last strip's eight frames go to indexes 21 to 28.
			for(int i=0,k=0;i<mts.length;i++){
				// Each strip must be cut before its txr is read, or the inner loop would find
				// null.
				mts[i].load();
				for(int j=0;j<mts[i].txr.length;j++,k++){
					trs[k]=mts[i].txr[j];
				}
			}
		}

		/**
		 * Hands out the enum's own array, so changes to its elements affect every later load.
		 */
		public MyTextureRegions[] getMyTextureRegions(){
			return mts;
		}

		/**
		 * Loads on first use; after loadAll has cleared trs, the IDs passed false come through
		 * here to be reloaded.
		 */
		public TextureRegion[] getTextureRegion(){
			if(trs==null){
				load();
			}
			return trs;
		}
	}
	
	/**
	 * Reloads every eager ID: each constant's regions are cleared first, so the IDs passed false
	 * get fresh regions through getTextureRegion the next time they are asked for.
	 */
	public static void loadAll(MainScreen ms){
		TEXTURE_REGION_ID[] x=TEXTURE_REGION_ID.values();
		// Clearing ranges makes the next initRanges build new RangeTexture entries.
		ranges=null;
		// The step splits the constants into about nine groups; with 90 constants the step would
		// be 10, and progress would be reported at indexes 0, 10, … 80.
		int qtd=x.length/9,qtdLoad=0;
		for(int i=0;i<x.length;i++){
			// Cleared for every constant, eager or not, so no constant keeps regions from before
			// this call.
			x[i].trs=null;
			if(x[i].loadNoLoadAll){
				x[i].load();
				// Progress is reported only when the constant at a multiple of the step is eager;
				// the value sent starts at 0 and grows by 10 per report, so a skipped index lowers
				// every later value.
				if(i%qtd==0){
					ms.setLoadingProgress(qtdLoad);
					qtdLoad+=10;
				}
			}
		}
	}
	
	
	/**
	 * Gap in pixels added between frames; the eight-argument constructor leaves both at 0, so
	 * frames sit edge to edge.
	 */
	public int espacoHorizontal=0,espacoVertical=0;
	
	/**
	 * x and y are the pixel corner of the first frame, width and height the size of each frame,
	 * and qtd how many frames load cuts.
	 */
	public int x,y,width,qtd,height;



	/**
	 * Same as the eight-argument constructor but also stores the gaps; espacoLateral goes into
	 * espacoHorizontal.
	 */
	public MyTextureRegions(int x,int y,int tileWidth,int tileHeight,int qtd,int espacoLateral,int espacoVertical,TIPO_SEQUENCIA tipoSequencia,TIPO_ARQUIVO tipoArquivo,String path){
		this.x=x;
		this.y=y;
		this.qtd=qtd;
		width=tileWidth;
		String aux=null;
		if(tipoArquivo==TIPO_ARQUIVO.GIF)
			aux=".gif";
		else if(tipoArquivo==TIPO_ARQUIVO.PNG)
			aux=".png";
		else
			aux=".jpg";
		// path is stored with the "data/" root and the extension added, so callers pass it without
		// either.
		this.path="data/"+path+aux;
		height=tileHeight;
		this.tipoSequencia=tipoSequencia;
		this.espacoHorizontal=espacoLateral;
		this.espacoVertical=espacoVertical;
	}

	
	/**
	 * Leaves both gaps at their default 0.
	 */
	public MyTextureRegions(int x,int y,int tileWidth,int tileHeight,int qtd,TIPO_SEQUENCIA tipoSequencia,TIPO_ARQUIVO tipoArquivo,String path){
		this.x=x;
		this.y=y;
		this.qtd=qtd;
		width=tileWidth;
		String aux=null;
		if(tipoArquivo==TIPO_ARQUIVO.GIF)
			aux=".gif";
		else if(tipoArquivo==TIPO_ARQUIVO.PNG)
			aux=".png";
		else
			aux=".jpg";
		this.path="data/"+path+aux;
		height=tileHeight;
		
		this.tipoSequencia=tipoSequencia;

		
	}

	
	/**
	 * Read only by load, to choose which coordinate to step.
	 */
	public TIPO_SEQUENCIA tipoSequencia;
	/**
	 * Cuts qtd regions of width by height from the texture returned for path, stepping from the
	 * start corner. libGDX's integer TextureRegion constructor measures y from the top of the
	 * image, matching the row offsets in the tables above.
	 */
	public void load(){
		txr=new TextureRegion[qtd];
		// Horizontal example: x 86, width 86, four frames and no gap give frames at x 86, 172, 258
		// and 344.
		if(tipoSequencia==TIPO_SEQUENCIA.HORIZONTAL){
			for(int i=0,x=this.x,y=this.y;i<qtd;i++){
				txr[i]=new TextureRegion(ImageManager2.getTexture(path),x,y,width,height);
				x+=width+espacoHorizontal;
			}
		}
		else{ //se for vertical
			// Vertical example: y 0, height 96, six frames give frames at y 0, 96, 192, 288, 384
			// and 480.
			for(int i=0,x=this.x,y=this.y;i<qtd;i++){
				txr[i]=new TextureRegion(ImageManager2.getTexture(path),x,y,width,height);
				y+=height+espacoVertical;
			}
		}
	}
	/**
	 * Holds this strip's regions after load; null before, and replaced by each new load.
	 */
	public TextureRegion[] txr;

	/**
	 * Root folder, also written out as "data/" in the constructors and getBackGround.
	 */
	public static final String FOLDER_RAIZ="data/";
	
	public static final String FOLDER_LEVEL=FOLDER_RAIZ+"levels/";
	
	public static final String FOLDER_TOWERS=FOLDER_RAIZ+"towers/";
	
	public static final String FOLDER_SHOTS=FOLDER_RAIZ+"shots/";
	public static final String FOLDER_INTERFACE=FOLDER_RAIZ+"interface/";

	/**
	 * Points at the same folder as FOLDER_INTERFACE.
	 */
	public static final String FOLDER_ANIMATIONS=FOLDER_INTERFACE;

	/**
	 * Full paths built from FOLDER_INTERFACE, e.g. "data/interface/paineljogo.jpg".
	 */
	public static final String PATH_PAINEL=FOLDER_INTERFACE+"paineljogo.jpg";

	public static final String PATH_ZOOM_BAR=FOLDER_INTERFACE+"zoombar.jpg";

	public static final String PATH_ZOOM_BAR_BUTTON=FOLDER_INTERFACE+"zoombarbutton.jpg";
	
	public static final String PATH_DESENHO_QUADRANTE=FOLDER_INTERFACE+"desenhoQuadrante.png";
	public static final String PATH_DESENHO_QUADRANTE_IMPEDIDO=FOLDER_INTERFACE+"desenhoQuadranteImpedido.png";
	
	
	/**
	 * Builds the level's background path from its number and cuts a region from the top-left
	 * corner: level 3 gives "data/levels/lv3/background.jpg", cut from 0,0 at w by h.
	 */
	public static TextureRegion getBackGround(int levelId,int w,int h){
		String path="data/levels/lv"+String.valueOf(levelId)+"/background.jpg";
		return new TextureRegion(ImageManager2.getTexture(path),0,0,w,h);
	}
	
	/**
	 * Builds the table only while ranges is null, so repeated calls reuse it until loadAll clears
	 * it.
	 */
	public static void initRanges(){
		if(ranges==null){
			// Thirteen entries; the last constructor argument of each equals its own index.
			ranges=new RangeTexture[13];
			ranges[0]=new RangeTexture(15,0,false,false,0);
			ranges[1]=new RangeTexture(20,0,false,false,1);
			ranges[2]=new RangeTexture(25,0,false,false,2);
			
			ranges[3]=new RangeTexture(20,0,true,false,3);
			ranges[4]=new RangeTexture(25,0,true,false,4);

			ranges[5]=new RangeTexture(20,0,true,true,5);
			ranges[6]=new RangeTexture(25,0,true,true,6);

			ranges[7]=new RangeTexture(30,0,false,false,7);
			ranges[8]=new RangeTexture(50,30,false,false,8);
			ranges[9]=new RangeTexture(62,35,false,false,9);
			ranges[10]=new RangeTexture(70,35,false,false,10);

			// The last two entries pass 0 for both leading numbers and differ only in the fourth
			// flag.
			ranges[11]=new RangeTexture(0,0,true,false,11);
			ranges[12]=new RangeTexture(0,0,true,true,12);
		}
	}
	
	/**
	 * Chooses an overlay ID from the range values. Square overlays with range 0 come first, then a
	 * non-zero minRange, then the square 20 and 25 cases; anything not matched gets RANGE_TOWER.
	 * The floats are compared exactly, so 62.0 matches but 62.5 does not.
	 */
	public static TEXTURE_REGION_ID getTextureRange(float range,float minRange,boolean quadrante,boolean red){
		// With range 0 and quadrante set, red decides between the plain and the blocked square.
		if(range==0&&quadrante&&!red){
			return TEXTURE_REGION_ID.QUADRANTE;
		}
		else if(range==0&&quadrante&&red){
			return TEXTURE_REGION_ID.QUADRANTE_IMPEDIDO;
		}
			else if(minRange!=0){

				// Checked before quadrante, so a non-zero minRange with range 20 and quadrante
				// true still ends at RANGE_TOWER, and red is ignored; range 62 with minRange 35
				// gives MIN_RANGE_62.
				if(range==50){
					return TEXTURE_REGION_ID.MIN_RANGE_50;
				}
				else if(range==62){
					return TEXTURE_REGION_ID.MIN_RANGE_62;
				}
				else if(range==70){
					return TEXTURE_REGION_ID.MIN_RANGE_70;
				}
			}
			else if(quadrante){
				// Only ranges 20 and 25 have square images; range 25 with red true gives
				// RANGE_QUAD_25_RED.
				if(range==20){
					return red?TEXTURE_REGION_ID.RANGE_QUAD_20_RED:TEXTURE_REGION_ID.RANGE_QUAD_20;
				}
				else if(range==25){
					return red?TEXTURE_REGION_ID.RANGE_QUAD_25_RED:TEXTURE_REGION_ID.RANGE_QUAD_25;
				}
			}

			// Fallback for every other combination, e.g. range 30 with minRange 0 and quadrante
			// false, or range 0 with quadrante false.
			return TEXTURE_REGION_ID.RANGE_TOWER;
	}

}
