/*
 * Fixed catalogue of achievements. Each constant carries a display name, a requirement text, one
 * or more benefit lines and an image id. The benefits are an array so that one achievement can
 * list several lines; ATV4, ATV5 and ATV6 each have two.
 */
package com.selvador;

import resourceManagement.MyTextureRegions;

public enum ACHIEVEMENTS {
	ATV1("The Incredible", "Slay the Underhulk in Winreach",
			new String[]{"Towers have + 5 % against Bosses."}, MyTextureRegions.IMAGE_ID.ATV1),
			ATV2("Here Doggie","Slay the Hellhound in Jibore",
					new String[]{"Towers gain +5% against Bosses."}, MyTextureRegions.IMAGE_ID.ATV2),
					ATV3("The Eye","Slay the Beholder in Beornya",
							new String[]{"Underlord loses its Invisibility Ability."}, MyTextureRegions.IMAGE_ID.ATV3),
							ATV4("Dead General","Slay Kalimor in Filignis",new String[]{"The Underlord loses its Resistance to Air",
									"Air Towers deal +5% damage."}, MyTextureRegions.IMAGE_ID.ATV4),
									ATV5("Alliance Broken","Slay the Regent in Redile",new String[]{"The Underlord loses its Resistance to Ice",
											"Frost Towers deal +5% damage."}, MyTextureRegions.IMAGE_ID.ATV6),
											ATV6("Dark Clouds","Slay the Cloud Serpent in Redwood",new String[]{"The Underlord loses its Resistance to Fire",
													"Fire Towers deal +5% damage."}, MyTextureRegions.IMAGE_ID.ATV5),
													ATV7("Hero","Slay the Cloud Serpent, the Regent and Kalimor",new String[]{" Underlord loses its Spell Immunity."}, MyTextureRegions.IMAGE_ID.ATV7),
													ATV8("Rule the lord","Slay the Underlord",new String[]{"All Towers gain +10% damage."}, MyTextureRegions.IMAGE_ID.ATV8),
													ATV9("Golden Emperor","Obtain a Gold Victory in every Stage", new String[]{"The perfect Ending."}, MyTextureRegions.IMAGE_ID.ATV9),
													;

	public String requisito;
	/**
	 * One entry per benefit line. The array passed to the constructor is stored as it is.
	 */
	public String[] beneficio;
	public String name;
	public MyTextureRegions.IMAGE_ID img;


	/**
	 * Arguments arrive as name, requirement, benefits, image. This is a different order from the
	 * field declarations, and the requirement comes in as descricao but is stored in requisito.
	 */
	private ACHIEVEMENTS(String name, String descricao, String[] beneficio, MyTextureRegions.IMAGE_ID img){
		this.requisito = descricao;
		this.beneficio = beneficio;
		this.name = name;
		this.img = img;
	}

}
