/*
 * Maps four symbol-identification fields (coding scheme, affiliation, battle dimension and status)
 * from enum constants to one-character code strings through overloaded static getCode methods. The
 * caller picks the field by the argument's type, and each overload is a self-contained switch with
 * no shared state, so calls can come in any order. The same letter recurs across fields, so a
 * returned code only has meaning in the position where the caller places it. Passing null to any
 * overload throws NullPointerException from the switch rather than returning the "-" fallback.
 */
package edu.renmefen.jlib.symbol;

public class SIDCCodes {
	
	/**
	 * Only one constant exists, and getCode(CodingScheme) turns it into "S".
	 */
	public enum CodingScheme {
		WARFIGHTING,
	}

	/**
	 * Each constant maps to a distinct letter in getCode(BattleDimension); this UNKNOWN is a
	 * separate constant from Affiliation.UNKNOWN and yields "Z", not "U".
	 */
	public enum BattleDimension {
		SPACE,
		AIR,
		GROUND,
		SEA_SURFACE,
		SEA_SUBSURFACE,
		SOF,
		OTHER,
		UNKNOWN
	}
	
	/**
	 * Exercise variants get their own letters rather than being derived from the base letter, e.g.
	 * FRIEND gives "F" but EXERCISE_FRIEND gives "D".
	 */
	public enum Affiliation {
		PENDING, 
		UNKNOWN, 
		ASSUMED_FRIEND,
		FRIEND, 
		NEUTRAL,
		SUSPECT,
		HOSTILE,
		EXERCISE_PENDING, 
		EXERCISE_UNKNOWN,
		EXERCISE_ASSUMED_FRIEND,
		EXERCISE_FRIEND,
		EXERCISE_NEUTRAL,
		JOKER,
		FAKER, 
	}

	/**
	 * getCode(Status) maps these to "A" and "P".
	 */
	public enum Status {
		ANTICIPATED_PLANNED, 
		PRESENT,		
	}
	
	/**
	 * Constants pair echelon sizes with headquarters, task-force and feint-dummy prefixes,
	 * followed by installation, mobility and towed-array kinds.
	 */
	public enum SymbolModifier {
		NULL,
		TEAM_CREW,
		SQUAD,
		SECTION,
		PLATOON_DETACHMENT,
		COMPANY_BATTERY_TROOP,
		BATTALION_SQUADRON,
		REGIMENT_GROUP,
		BRIGADE,
		DIVISION,
		CORPS_MEF,
		ARMY,
		ARMY_GROUP_FRONT,
		REGION,
		HEADQUARTERS_HQ,
		HQ_TEAM_CREW,
		HQ_SQUAD,
		HQ_SECTION,
		HQ_PLATOON_DETACHMENT,
		HQ_COMPANY_BATTERY_TROOP,
		HQ_BATTALION_SQUADRON,
		HQ_REGIMENT_GROUP,
		HQ_BRIGADE,
		HQ_DIVISION,
		HQ_CORPS_MEF,
		HQ_ARMY,
		HQ_ARMY_GROUP_FRONT,
		HQ_REGION,
		TASK_FORCE__TF__HQ,
		TF_HQ_TEAM_CREW,
		TF_HQ_SQUAD,
		TF_HQ_SECTION,
		TF_HQ_PLATOON_DETACHMENT,
		TF_HQ_COMPANY_BATTERY_TROOP,
		TF_HQ_BATTALION_SQUADRON,
		TF_HQ_REGIMENT_GROUP,
		TF_HQ_BRIGADE,
		TF_HQ_DIVISION,
		TF_HQ_CORPS_MEF,
		TF_HQ_ARMY,
		TF_HQ_ARMY_GROUP_FRONT,
		TF_HQ_REGION,
		FEINT_DUMMY_FD_HQ,
		FD_HQ_TEAM_CREW,
		FD_HQ_SQUAD,
		FD_HQ_SECTION,
		FD_HQ_PLATOON_DETACHMENT,
		FD_HQ_COMPANY_BATTERY_TROOP,
		FD_HQ_BATTALION_SQUADRON,
		FD_HQ_REGIMENT_GROUP,
		FD_HQ_BRIGADE,
		FD_HQ_DIVISION,
		FD_HQ_CORPS_MEF,
		FD_HQ_ARMY,
		FD_HQ_ARMY_GROUP_FRONT,
		FD_HQ_REGION,
		FEINT_DUMMY_TASK_FORCE__FD_TF_HQ,
		FD_TF_HQ_TEAM_CREW,
		FD_TF_HQ_SQUAD,
		FD_TF_HQ_SECTION_,
		FD_TF_HQ_PLATOON_DETACHMENT,
		FD_TF_HQ_COMPANY_BATTERY_TROOP,
		FD_TF_HQ_BATTALION_SQUADRON,
		FD_TF_HQ_REGIMENT_GROUP,
		FD_TF_HQ_BRIGADE,
		FD_TF_HQ_DIVISION,
		FD_TF_HQ_CORPS_MEF,
		FD_TF_HQ_ARMY,
		FD_TF_HQ_ARMY_GROUP_FRONT,
		FD_TF_HQ_REGION,
		TASK_FORCE_TF,
		TF_TEAM_CREW,
		TF_SQUAD,
		TF_SECTION,
		TF_PLATOON_DETACHMENT,
		TF_COMPANY_BATTERY_TROOP,
		TF_BATTALION_SQUADRON,
		TF_REGIMENT_GROUP,
		TF_BRIGADE,
		TF_DIVISION,
		TF_CORPS_MEF,
		TF_ARMY,
		TF_ARMY_GROUP_FRONT,
		TF_REGION,
		FEINT_DUMMY__FD,
		FD_TEAM_CREW,
		FD_SQUAD,
		FD_SECTION,
		FD_PLATOON_DETACHMENT,
		FD_COMPANY_BATTERY_TROOP,
		FD_BATTALION_SQUADRON,
		FD_REGIMENT_GROUP,
		FD_BRIGADE,
		FD_DIVISION,
		FD_CORPS_MEF,
		FD_ARMY,
		FD_ARMY_GROUP_FRONT,
		FD_REGION,
		FEINT_DUMMY_TASK_FORCE_FD_TF,
		FD_TF_TEAM_CREW,
		FD_TF_SQUAD,
		FD_TF_SECTION,
		FD_TF_PLATOON_DETACHMENT,
		FD_TF_COMPANY_BATTERY_TROOP,
		FD_TF_BATTALION_SQUADRON,
		FD_TF_REGIMENT_GROUP,
		FD_TF_BRIGADE,
		FD_TF_DIVISION,
		FD_TF_CORPS_MEF,
		FD_TF_ARMY,
		FD_TF_ARMY_GROUP_FRONT,
		FD_TF_REGION,
		INSTALLATION,
		FEINT_DUMMY_INSTALLATION,
		MOBILITY_WHEELED_LIMITED_CROSS_COUNTRY,
		MOBILITY_CROSS_COUNTRY,
		MOBILITY_TRACKED,
		MOBILITY_WHEELED_AND_TRACKED_COMBINATION,
		MOBILITY_TOWED,
		MOBILITY_RAIL,
		MOBILITY_OVER_THE_SNOW,
		MOBILITY_SLED,
		MOBILITY_PACK_ANIMALS,
		MOBILITY_BARGE,
		MOBILITY_AMPHIBIOUS,
		TOWED_ARRAY_SHORT, 
		TOWED_ARRAY_LONG,
	}

	/**
	 * Returns the single SIDC character for the given coding scheme, or "-" if it has none.
	 */
	public static String getCode(CodingScheme value) {
		// Switching on a null value throws before any case is tested, so the "-" default is
		// reached only by a non-null constant without a case.
		switch (value) {
		case WARFIGHTING:
			return "S";
			
		default:
			return "-";
		}
	}
	
	/**
	 * Returns the single SIDC character for the given affiliation, or "-" if it has none.
	 */
	public static String getCode(Affiliation value) {
		// "S" here means SUSPECT, while getCode(CodingScheme) returns "S" for WARFIGHTING and
		// getCode(BattleDimension) returns it for SEA_SURFACE.
		switch (value) {
		case PENDING:
			return "P";

		case UNKNOWN:
			return "U";

		case ASSUMED_FRIEND:
			return "A";

		case FRIEND:
			return "F";

		case NEUTRAL:
			return "N";

		case SUSPECT:
			return "S";

		case HOSTILE:
			return "H";

		case EXERCISE_PENDING:
			return "G";

		case EXERCISE_UNKNOWN:
			return "W";

		case EXERCISE_ASSUMED_FRIEND:
			return "M";

		case EXERCISE_FRIEND:
			return "D";

		case EXERCISE_NEUTRAL:
			return "L";

		case JOKER:
			return "J";

		case FAKER:
			return "K";

		// Every one of the fourteen current constants has a case, so this branch is reached only
		// by a constant without one.
		default:
			return "-";
		}
	}

	/**
	 * Returns the single SIDC character for the given battle dimension, or "-" if it has none.
	 */
	public static String getCode(BattleDimension value) {
		// For example, getCode(BattleDimension.SEA_SUBSURFACE) matches the fifth case and returns
		// "U", the same letter Affiliation.UNKNOWN yields.
		switch (value) {
		case SPACE:
			return "P";

		case AIR:
			return "A";

		case GROUND:
			return "G";

		case SEA_SURFACE:
			return "S";

		case SEA_SUBSURFACE:
			return "U";

		case SOF:
			return "F";

		case OTHER:
			return "X";

		case UNKNOWN:
			return "Z";

		default:
			return "-";
		}
	}

	/**
	 * Returns the single SIDC character for the given status, or "-" if it has none.
	 */
	public static String getCode(Status value) {
		// Both current constants have cases, so "-" comes back only for a constant without one;
		// null throws instead.
		switch (value) {
		case ANTICIPATED_PLANNED:
			return "A";
			
		case PRESENT:
			return "P";
			
		default:
			return "-";
		}
	}

}
