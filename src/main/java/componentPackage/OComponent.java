package componentPackage;

import alteVan.VCI;

import basicPackage.Ventilatie;

/** Passieve component (RTO, RAO, DO) met zijn capaciteit en de ruimte waar hij zit. */
public class OComponent extends VComponent {
	private float _capQN, _capLO, _capQ1;

	public OComponent() {
	}

	public OComponent(VCI index, String[] properties, VComponentType type, Ventilatie ventilatie) {
		super(index, properties, type, ventilatie);
		_capQN = number(index.getCapQN(), properties);
		_capLO = number(index.getCapLO(), properties);
		_capQ1 = number(index.getCapQ1(), properties);
	}

	/** Capaciteit in m³/h (per meter voor een RTO) bij nominaal drukverschil. */
	public float getCapQN() { return _capQN; }
	public void setCapQN(float capQN) { _capQN = capQN; }

	/** Eigen kop, ook in het dossier: de ruimte volgt de capaciteiten. */
	@Override
	public String getPropertyNames(int type) {
		return super.getPropertyNames(VCI.DATABASE) + ";cap_qN;cap_LO;cap_q1;room";
	}

	@Override
	protected String getValues(int type) {
		return super.getValues(VCI.DATABASE) + ";" + _capQN + ";" + _capLO + ";" + _capQ1 + ";"
				+ (type == VCI.DOSSIER && getRoom() != null ? getRoom().getFullName() : "");
	}

	@Override
	public OComponent clone() {
		return (OComponent) super.clone();
	}
}
