package edu.renmefen.jlib.annotations.security;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An annotation used to classify a package, class, method, or field.
 * <p>
 * An object (package, class, method, or field) can be assigned several attributes.  But only one classification can be assigned.
 * A type, method, or field inherits the classification annotation of it's enclosing
 * type, method, or field if it has one and is not overridden. The following shows the
 * default classification markings:
 * <ul>
 * <li>UNCLASSIFIED</li>
 * <li>CONFIDENTIAL</li>
 * <li>SECRET</li>
 * <li>TOPSECRET</li>
 * <li>TOPSECRETCODEWORD</li>
 * </ul>
 * Special classification markings are also available.
 * 
 * <br><br>America's national security information is classified up one of the following levels (Top Dog to Bottom Dog): 
 * <pre><code>
 * Level     Description
 * ------    -----------
 * TOPCWRD   This is a different way to look at TopSecret information.  DITSCAP applies SCI requirements to it.
 * TS        TopSecret, if released, results in Exceptionally Grave Damage to U.S. interests.
 * S         Secret, if released, results in Serious Damage to U.S. interests.
 * C         Confidential, if released, results in Damage to U.S. interests.
 * U         Unclassified, if released, results in *NO* Damage to U.S. interests
 * </code></pre>
 * 
 * <br><br>The following notations are used on documents:
 * <pre><code>
 * Code     Definition
 * ----     ----------
 * TS       Top Secret
 * S        Secret
 * C        Confidential
 * U        Unclassified
 * A        ATOMAL Exists
 * IU       COSMIC/ATOMAL
 * S-FRD    Restricted Data is present in the document!
 * CTS      NATO COSMIC Top Secret    
 * NS       NATO Secret         
 * NC       NATO Confidential
 * NR       NATO Restricted
 * NU       NATO Unclassified
 * CNWDI    Document contains Critical Nuclear Weaponeering Data!
 * </code></pre>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Classification {
	ClassificationMarking value();

	SpecialClassificationMarking specialNotation() default SpecialClassificationMarking.NONE;

	String derivedFrom() default "";

	String declassifyOn() default "";

	String distribution() default "";

	String destructionNotice() default "";
	
	/**
	 * The classification markings prescribed by the US government.
	 */
	// The order of the constants is listed from least confidential to most confidential
	// and should not be changed.
	public static enum ClassificationMarking {
		UNCLASSIFIED,
		CONFIDENTIAL,
		SECRET,
		TOPSECRET,
		/**
		 * 
		 * Also known as Sensitive Compartment Information/SCI
		 */
		TOPSECRETCODEWORD
	};

	/**
	 * Special notations are attached on a case by case basis.
	 * 
	 * <pre>
	 * +--------+---------------+---------------+--------------+---------------+---------------+---------------+--------------+--------------+-------------+-------------+-------------+-------------+-------------+-------------+
	 * |        |  PROPRIETARY  |    NOFORN     |  UK_RESTRICTED  |     NATO      |    COSMIC    |COSMIC_TOPSECRET|     FGI       |    CNWDI    |     FRD     |     RD      |   COMSEC    |    FOUO     |    SBU      |  DOD_UCNI   |
	 * +--------+---------------+---------------+-----------------+---------------+---------------+----------------+---------------+-------------+-------------+-------------+-------------+-------------+-------------+-------------+
	 * |  SCI   |      No       |    Allowed    |  ?              |     Yes       |    Yes       |    Yes       |    Allowed    |    Allowed  |   Allowed   |    Allowed  |   Allowed   |      No     |      No     |      No     |
	 * +--------+---------------+---------------+--------------+---------------+---------------+---------------+--------------+--------------+-------------+-------------+-------------+-------------+-------------+-------------+
	 * |  S     |   Allowed     |    Allowed    |    Allowed      |     Allowed   |   Allowed    |     No        |   Allowed     |    Allowed  |   Allowed   |    Allowed  |    Allowed  |      No     |      No     |    Allowed  |
	 * +--------+---------------+---------------+--------------+---------------+---------------+---------------+--------------+--------------+-------------+-------------+-------------+-------------+-------------+-------------+
	 * |  C     |   Allowed     |    Allowed    |    Allowed      |     Allowed   |   Allowed    |     No        |   Allowed     |     No      |   Allowed   |    Allowed  |    Allowed  |      No     |      No     |    Allowed  |
	 * +--------+---------------+---------------+--------------+---------------+---------------+---------------+--------------+--------------+-------------+-------------+-------------+-------------+-------------+-------------+
	 * |  U     |   Allowed     |    Allowed    |    Allowed      |     Allowed   |   Allowed    |     No        |   Allowed     |     No      |      No     |     No      |    Allowed  |   Allowed   |   Allowed   |    Allowed  |
	 * +--------+---------------+---------------+--------------+---------------+---------------+---------------+--------------+--------------+-------------+-------------+-------------+-------------+-------------+-------------+
	 * </pre>
	 */
	public static enum SpecialClassificationMarking {
		NONE,
		PROPRIETARY,
		/**
		 * 
		 * Also called NOFORN, "No foreign dissemination"
		 */
		NOFORN,
		/**
		 * 
		 * Also known as RESTRICTED used by Great Britain
		 */
		UK_RESTRICTED,
		/**
		 * 
		 * Also known as ATOMAL
		 */
		NATO,
		/**
		 * 
		 * Also known as NATO COSMIC or just Cosmic
		 */
		COSMIC,
		COSMIC_TOPSECRET,
		/**
		 * 
		 * Also known as "Foreign government information".  Example, the caveat "Communicated Reluctantly to US"
		 */
		FGI,
		CNWDI,
		FRD,
		/**
		 * Also known as "Restricted Data"
		 */
		RD,
		/**
		 * This marking covers crypto, codes, cipher keys, etc.
		 */
		COMSEC,
		FOUO,
		/**
		 * Also called "NODIS", "Nodistribution" or SBU-NODIS "Sensitive but Unclassified, no distribution"
		 */
		SBU,
		/**
		 * CFR Title 10, Part B
		 */
		DOD_UCNI;
	};

}
