package tower.main;

public enum ParametrosTelas {

	/**
	 * Fractions of screen size, e.g. .02 is 2%.
	 */
	MARGEM_DIREITA_BTS(.02f), MARGEM_SUPERIOR_BTS(.06f), // das bordas da tela
	DISTANCIA_SUPERIOR_BTS(.03f), // da altura
	H_BTS(0.12166667f);// porcentagem da altura da tela

	public static final long TIME_MOVEMENT = 600;

	public float value;

	ParametrosTelas(float v) {
		value = v;
	}

}
