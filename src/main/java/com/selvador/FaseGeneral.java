/*
 * Keeps one level's record (id, victory tier, score) and converts victory tiers to end-game text
 * and to and from the integer index that identifies them. STATUS_VICTORY carries a display label
 * and that index, and indiceArquivoToSatusFase searches the enum by index.
 */
package com.selvador;

public class FaseGeneral {
	public int faseId;
	STATUS_VICTORY statusVictory;
	float pontuacao;

	/**
	 * Picks the closing text for a tier and puts generalName into it. NO_VICTORY, BLOCKED and null
	 * match no branch, so they return a one-element array holding an empty string.
	 */
	public static String[] getTextVictory(STATUS_VICTORY sv,String generalName) {
		String[] ret = { "" };
		if (sv == STATUS_VICTORY.BRONZE) {
			ret = new String[] {
					"EndBronze:",
					"After much struggle and pain you have",
					"finally put an end to the Underdark",
					"invasion. As the only leader alive, you",
					"rise as Emperor and will now face the",
					"challenge of rebuilding a ravaged empire",
					"without support from your discouraged ",
					"people. Good luck " + generalName + "." };
		} else if (sv == STATUS_VICTORY.SILVER) {
			ret = new String[] {
					"EndSilver:",
					"",
					"You have finally saved Horin from the dark",
					"invasion. As Emperor, you still have a lot",
					"to rebuild of what was left after the",
					"savage battle. Your struggle will always",
					"be remembered and the people recognize you",
					"as their champion. They understand that the",
					"sacrifices they made were not in vain and",
					"that victory comes with a price.",
					"Congratulations " + generalName + "!" };
		} else if (sv == STATUS_VICTORY.GOLD) {
			ret = new String[] {
					"EndGold:",
					"",
					"You are finally proclaimed Emperor of Horin,",
					"and a legendary hero. Your feats as a perfect",
					"general and ruler can only be compared to",
					"those of the Gods themselves. " + generalName
							+ ",",
					"you are the greatest leader of all history",
					"and your prowess will be sung by many bards",
					"and written in many tongues, for you are",
					"legend, and legends are immortal. You rule,",
					"forever..." };
		}
		return ret;
	}

	public FaseGeneral() {

	}

	public FaseGeneral(int faseId, STATUS_VICTORY statusFase, float pontus) {
		super();
		this.faseId = faseId;
		this.statusVictory = statusFase;
		this.pontuacao = pontus;
	}

	/**
	 * Searches the enum values by indiceArquivo rather than by ordinal(). For example, 1 gives
	 * SILVER. Any index outside 0 to 4 returns null, so callers must handle a missing tier.
	 */
	public static STATUS_VICTORY indiceArquivoToSatusFase(int indice) {
		STATUS_VICTORY sf[] = STATUS_VICTORY.values();
		for (int i = 0; i < sf.length; i++) {
			if (sf[i].indiceArquivo == indice)
				return sf[i];
		}
		return null;
	}

	public static enum STATUS_VICTORY {
		/**
		 * The first constructor argument is the index that indiceArquivoToSatusFase matches. It
		 * happens to equal declaration order here, but the lookup never depends on that order.
		 */
		GOLD(0, "GOLD"), SILVER(1, "SILVER"), BRONZE(2, "BRONZE"), NO_VICTORY(
				3, "No victory"), BLOCKED(4, "Blocked");

		public String text;
		public int indiceArquivo;

		STATUS_VICTORY(int indice, String text) {
			this.text = text;
			indiceArquivo = indice;
		}
	}
}
