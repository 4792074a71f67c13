/*
 * Turns a FunctionId enum constant into a fixed six-character code string through a single static
 * switch, with no state and no required call order. The codes form a tree that follows the
 * underscore-separated constant names. Each deeper constant usually keeps its parent's code as a
 * prefix and adds one character. Unused trailing positions are filled with hyphens, so every
 * result is exactly six characters. WAR and each WAR_* branch root return six hyphens, which is
 * also what the default case returns, and several different branches reuse the same code strings.
 */
package edu.renmefen.jlib.symbol;

/**
 * Holds nothing but the static getCode lookup and declares no fields, so calls share no state and
 * each call depends only on its argument.
 */
public class SIDCCodes {

  // Maps a FunctionId to its six-character SIDC function code; anything not listed maps to "------".
  public static String getCode(final FunctionId value) {

    // A switch on an enum dispatches on the constant itself, so a null argument makes this
    // statement throw NullPointerException before any case or the default is reached; callers must
    // pass a non-null FunctionId. Every case returns at once, so there is no fall-through and the
    // order of cases has no effect on the result. A constant added to FunctionId without a case
    // here still compiles, and it yields the six-hyphen default code.
    switch (value) {
      // WAR is the parent of every other constant and contributes no letters, so its code is all
      // padding.
      case WAR:
        return "------";

      // WAR_SPC, like every other direct child of WAR, also returns six hyphens, so the code alone
      // cannot tell a branch root apart from WAR or from an unlisted constant.
      case WAR_SPC:
        return "------";

      // Children of WAR_SPC fill only the first position. For example, WAR_SPC_SAT gives the
      // single letter S followed by five hyphens.
      case WAR_SPC_SAT:
        return "S-----";

      case WAR_SPC_CSV:
        return "V-----";

      case WAR_SPC_SST:
        return "T-----";

      // WAR_AIRTRK is a branch root with an all-hyphen code. Letters start with its children, and
      // each level below it adds one position.
      case WAR_AIRTRK:
        return "------";

      // Prefix growth for this subtree: WAR_AIRTRK_MIL is M, WAR_AIRTRK_MIL_FIXD adds F to give
      // MF, and WAR_AIRTRK_MIL_FIXD_BMB adds B to give MFB. Each result is padded with hyphens to
      // six characters.
      case WAR_AIRTRK_MIL:
        return "M-----";

      case WAR_AIRTRK_MIL_FIXD:
        return "MF----";

      case WAR_AIRTRK_MIL_FIXD_BMB:
        return "MFB---";

      case WAR_AIRTRK_MIL_FIXD_FTR:
        return "MFF---";

      case WAR_AIRTRK_MIL_FIXD_FTR_INCR:
        return "MFFI--";

      case WAR_AIRTRK_MIL_FIXD_TNE:
        return "MFT---";

      case WAR_AIRTRK_MIL_FIXD_ATK:
        return "MFA---";

      case WAR_AIRTRK_MIL_FIXD_VSTOL:
        return "MFL---";

      case WAR_AIRTRK_MIL_FIXD_TNK:
        return "MFK---";

      // The CGOALT group has the code MFC, and its LIT, MDM and HVY children append L, M and H to
      // it. The UTY group under MFU and the ROT_UTY and ROT_CGOALT groups further down use the
      // same L, M and H letters.
      case WAR_AIRTRK_MIL_FIXD_CGOALT:
        return "MFC---";

      case WAR_AIRTRK_MIL_FIXD_CGOALT_LIT:
        return "MFCL--";

      case WAR_AIRTRK_MIL_FIXD_CGOALT_MDM:
        return "MFCM--";

      case WAR_AIRTRK_MIL_FIXD_CGOALT_HVY:
        return "MFCH--";

      case WAR_AIRTRK_MIL_FIXD_ECM:
        return "MFJ---";

      case WAR_AIRTRK_MIL_FIXD_MEDV:
        return "MFO---";

      case WAR_AIRTRK_MIL_FIXD_RECON:
        return "MFR---";

      // The RECON children take the MFR prefix and add W, Z or X in the fourth position, leaving
      // two hyphens.
      case WAR_AIRTRK_MIL_FIXD_RECON_ABNEW:
        return "MFRW--";

      case WAR_AIRTRK_MIL_FIXD_RECON_ESM:
        return "MFRZ--";

      case WAR_AIRTRK_MIL_FIXD_RECON_PHG:
        return "MFRX--";

      // The PAT group is MFP. Its ASUW and MNECM children add N and M, giving MFPN-- and MFPM--.
      case WAR_AIRTRK_MIL_FIXD_PAT:
        return "MFP---";

      case WAR_AIRTRK_MIL_FIXD_PAT_ASUW:
        return "MFPN--";

      case WAR_AIRTRK_MIL_FIXD_PAT_MNECM:
        return "MFPM--";

      case WAR_AIRTRK_MIL_FIXD_UTY:
        return "MFU---";

      case WAR_AIRTRK_MIL_FIXD_UTY_LIT:
        return "MFUL--";

      case WAR_AIRTRK_MIL_FIXD_UTY_MDM:
        return "MFUM--";

      case WAR_AIRTRK_MIL_FIXD_UTY_HVY:
        return "MFUH--";

      case WAR_AIRTRK_MIL_FIXD_COMM:
        return "MFY---";

      case WAR_AIRTRK_MIL_FIXD_CSAR:
        return "MFH---";

      case WAR_AIRTRK_MIL_FIXD_ABNCP:
        return "MFD---";

      // Constants under WAR_AIRTRK_MIL_FIXD_DRN share the MFQ prefix and add a fourth letter. That
      // letter generally matches the third letter of the corresponding constant directly under
      // FIXD. For example, ATK gives A in both MFA--- and MFQA--, and BMB gives B in both MFB---
      // and MFQB--.
      case WAR_AIRTRK_MIL_FIXD_DRN:
        return "MFQ---";

      case WAR_AIRTRK_MIL_FIXD_DRN_ATK:
        return "MFQA--";

      case WAR_AIRTRK_MIL_FIXD_DRN_BMB:
        return "MFQB--";

      case WAR_AIRTRK_MIL_FIXD_DRN_CGO:
        return "MFQC--";

      case WAR_AIRTRK_MIL_FIXD_DRN_ABNCP:
        return "MFQD--";

      case WAR_AIRTRK_MIL_FIXD_DRN_FTR:
        return "MFQF--";

      case WAR_AIRTRK_MIL_FIXD_DRN_CSAR:
        return "MFQH--";

      case WAR_AIRTRK_MIL_FIXD_DRN_ECM:
        return "MFQJ--";

      case WAR_AIRTRK_MIL_FIXD_DRN_TNK:
        return "MFQK--";

      case WAR_AIRTRK_MIL_FIXD_DRN_VSTOL:
        return "MFQL--";

      case WAR_AIRTRK_MIL_FIXD_DRN_SOF:
        return "MFQM--";

      case WAR_AIRTRK_MIL_FIXD_DRN_MNECM:
        return "MFQI--";

      case WAR_AIRTRK_MIL_FIXD_DRN_ASUW:
        return "MFQN--";

      case WAR_AIRTRK_MIL_FIXD_DRN_PAT:
        return "MFQP--";

      case WAR_AIRTRK_MIL_FIXD_DRN_RECON:
        return "MFQR--";

      // These are the deepest air codes. DRN_RECON_ABNEW is five segments below WAR_AIRTRK and
      // gives MFQRW, so only one hyphen of padding remains.
      case WAR_AIRTRK_MIL_FIXD_DRN_RECON_ABNEW:
        return "MFQRW-";

      case WAR_AIRTRK_MIL_FIXD_DRN_RECON_ESM:
        return "MFQRZ-";

      case WAR_AIRTRK_MIL_FIXD_DRN_RECON_PHG:
        return "MFQRX-";

      case WAR_AIRTRK_MIL_FIXD_DRN_ASBW:
        return "MFQS--";

      case WAR_AIRTRK_MIL_FIXD_DRN_TNE:
        return "MFQT--";

      case WAR_AIRTRK_MIL_FIXD_DRN_UTY:
        return "MFQU--";

      case WAR_AIRTRK_MIL_FIXD_DRN_COMM:
        return "MFQY--";

      case WAR_AIRTRK_MIL_FIXD_DRN_MEDV:
        return "MFQO--";

      // ASBWCB and SOF are direct children of FIXD even though they are listed after the DRN
      // block. Case order has no effect, so a new FIXD child can go anywhere in the switch without
      // changing any result.
      case WAR_AIRTRK_MIL_FIXD_ASBWCB:
        return "MFS---";

      case WAR_AIRTRK_MIL_FIXD_SOF:
        return "MFM---";

      // The ROT subtree mirrors FIXD, using H in the second position in place of F. For example,
      // WAR_AIRTRK_MIL_ROT_ATK gives MHA--- just as FIXD_ATK gives MFA---.
      case WAR_AIRTRK_MIL_ROT:
        return "MH----";

      case WAR_AIRTRK_MIL_ROT_ATK:
        return "MHA---";

      case WAR_AIRTRK_MIL_ROT_ASBW:
        return "MHS---";

      case WAR_AIRTRK_MIL_ROT_UTY:
        return "MHU---";

      case WAR_AIRTRK_MIL_ROT_UTY_LIT:
        return "MHUL--";

      case WAR_AIRTRK_MIL_ROT_UTY_MDM:
        return "MHUM--";

      case WAR_AIRTRK_MIL_ROT_UTY_HVY:
        return "MHUH--";

      case WAR_AIRTRK_MIL_ROT_MNECM:
        return "MHI---";

      case WAR_AIRTRK_MIL_ROT_CSAR:
        return "MHH---";

      case WAR_AIRTRK_MIL_ROT_RECON:
        return "MHR---";

      case WAR_AIRTRK_MIL_ROT_DRN:
        return "MHQ---";

      case WAR_AIRTRK_MIL_ROT_CGOALT:
        return "MHC---";

      case WAR_AIRTRK_MIL_ROT_CGOALT_LIT:
        return "MHCL--";

      case WAR_AIRTRK_MIL_ROT_CGOALT_MDM:
        return "MHCM--";

      case WAR_AIRTRK_MIL_ROT_CGOALT_HVY:
        return "MHCH--";

      case WAR_AIRTRK_MIL_ROT_TNE:
        return "MHT---";

      case WAR_AIRTRK_MIL_ROT_MEDV:
        return "MHO---";

      case WAR_AIRTRK_MIL_ROT_SOF:
        return "MHM---";

      case WAR_AIRTRK_MIL_ROT_ABNCP:
        return "MHD---";

      case WAR_AIRTRK_MIL_ROT_TNK:
        return "MHK---";

      case WAR_AIRTRK_MIL_ROT_ECM:
        return "MHJ---";

      // LTA is a third kind of MIL airframe beside FIXD and ROT. It takes L in the second
      // position, and no children are listed below it.
      case WAR_AIRTRK_MIL_LTA:
        return "ML----";

      // WAR_AIRTRK_WPN starts a separate first letter, W, under the same WAR_AIRTRK root. Its
      // children MSLIF and DCY add M and D in the second position.
      case WAR_AIRTRK_WPN:
        return "W-----";

      case WAR_AIRTRK_WPN_MSLIF:
        return "WM----";

      // MSLIF children add a third letter (S, A or U), and SLM and ALM children add a fourth. For
      // example, SLM_SSM gives WMS followed by S, which is WMSS--.
      case WAR_AIRTRK_WPN_MSLIF_SLM:
        return "WMS---";

      case WAR_AIRTRK_WPN_MSLIF_SLM_SSM:
        return "WMSS--";

      case WAR_AIRTRK_WPN_MSLIF_SLM_SAM:
        return "WMSA--";

      case WAR_AIRTRK_WPN_MSLIF_ALM:
        return "WMA---";

      case WAR_AIRTRK_WPN_MSLIF_ALM_ASM:
        return "WMAS--";

      case WAR_AIRTRK_WPN_MSLIF_ALM_AAM:
        return "WMAA--";

      case WAR_AIRTRK_WPN_MSLIF_SBSM:
        return "WMU---";

      // CM sits directly under MSLIF but adds two letters, CM, after WM. Its code is therefore
      // four characters long while the other MSLIF children have three.
      case WAR_AIRTRK_WPN_MSLIF_CM:
        return "WMCM--";

      case WAR_AIRTRK_WPN_DCY:
        return "WD----";

      // C----- here is the same string that WAR_SSUF_CBTT returns. A code is only meaningful
      // together with the branch it came from, and a reverse lookup from string to FunctionId
      // cannot rely on the string alone.
      case WAR_AIRTRK_CVL:
        return "C-----";

      case WAR_AIRTRK_CVL_FIXD:
        return "CF----";

      case WAR_AIRTRK_CVL_ROT:
        return "CH----";

      case WAR_AIRTRK_CVL_LTA:
        return "CL----";

      // WAR_GRDTRK is another all-hyphen branch root. Its direct children UNT, EQT and INS start
      // with U, E and I.
      case WAR_GRDTRK:
        return "------";

      // WAR_GRDTRK_UNT is U, and its children CBT, CS, CSS and C2HQ fill the second position with
      // C, U, S and H.
      case WAR_GRDTRK_UNT:
        return "U-----";

      case WAR_GRDTRK_UNT_CBT:
        return "UC----";

      // The ADF subtree is UCD. Its SHTR child is UCDS, and SHTR's CPL, STG and VUL children fill
      // the fifth position.
      case WAR_GRDTRK_UNT_CBT_ADF:
        return "UCD---";

      case WAR_GRDTRK_UNT_CBT_ADF_SHTR:
        return "UCDS--";

      case WAR_GRDTRK_UNT_CBT_ADF_SHTR_CPL:
        return "UCDSC-";

      case WAR_GRDTRK_UNT_CBT_ADF_SHTR_STG:
        return "UCDSS-";

      case WAR_GRDTRK_UNT_CBT_ADF_SHTR_VUL:
        return "UCDSV-";

      case WAR_GRDTRK_UNT_CBT_ADF_MSL:
        return "UCDM--";

      case WAR_GRDTRK_UNT_CBT_ADF_MSL_LIT:
        return "UCDML-";

      // This is the first case that uses all six positions. WAR_GRDTRK_UNT_CBT_ADF_MSL_LIT_MOT is
      // six segments below WAR_GRDTRK, and its letters U, C, D, M, L and A fill the string with no
      // padding. No constant can go deeper without a longer return value.
      case WAR_GRDTRK_UNT_CBT_ADF_MSL_LIT_MOT:
        return "UCDMLA";

      case WAR_GRDTRK_UNT_CBT_ADF_MSL_MDM:
        return "UCDMM-";

      case WAR_GRDTRK_UNT_CBT_ADF_MSL_HVY:
        return "UCDMH-";

      // The constant name places HMAD under ADF_MSL, but its code puts H in the fourth position,
      // beside UCDM rather than below it. Its children HWK and PATT therefore extend UCDH, not
      // UCDM.
      case WAR_GRDTRK_UNT_CBT_ADF_MSL_HMAD:
        return "UCDH--";

      case WAR_GRDTRK_UNT_CBT_ADF_MSL_HMAD_HWK:
        return "UCDHH-";

      case WAR_GRDTRK_UNT_CBT_ADF_MSL_HMAD_PATT:
        return "UCDHP-";

      case WAR_GRDTRK_UNT_CBT_ADF_GUNUNT:
        return "UCDG--";

      case WAR_GRDTRK_UNT_CBT_ADF_CMPS:
        return "UCDC--";

      case WAR_GRDTRK_UNT_CBT_ADF_TGTGUT:
        return "UCDT--";

      case WAR_GRDTRK_UNT_CBT_ADF_TMDU:
        return "UCDO--";

      // ARM is UCA. Its TRK and WHD children add T and W, and their own children fill the fifth
      // position and sometimes the sixth.
      case WAR_GRDTRK_UNT_CBT_ARM:
        return "UCA---";

      case WAR_GRDTRK_UNT_CBT_ARM_TRK:
        return "UCAT--";

      case WAR_GRDTRK_UNT_CBT_ARM_TRK_ABN:
        return "UCATA-";

      case WAR_GRDTRK_UNT_CBT_ARM_TRK_AMP:
        return "UCATW-";

      // The AMP_RCY constants reach six letters because RCY appends R after the AMP code. UCATW
      // plus R gives UCATWR, and UCAWW plus R gives UCAWWR.
      case WAR_GRDTRK_UNT_CBT_ARM_TRK_AMP_RCY:
        return "UCATWR";

      case WAR_GRDTRK_UNT_CBT_ARM_TRK_LIT:
        return "UCATL-";

      case WAR_GRDTRK_UNT_CBT_ARM_TRK_MDM:
        return "UCATM-";

      case WAR_GRDTRK_UNT_CBT_ARM_TRK_HVY:
        return "UCATH-";

      case WAR_GRDTRK_UNT_CBT_ARM_TRK_RCY:
        return "UCATR-";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD:
        return "UCAW--";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_AAST:
        return "UCAWS-";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_ABN:
        return "UCAWA-";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_AMP:
        return "UCAWW-";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_AMP_RCY:
        return "UCAWWR";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_LIT:
        return "UCAWL-";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_MDM:
        return "UCAWM-";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_HVY:
        return "UCAWH-";

      case WAR_GRDTRK_UNT_CBT_ARM_WHD_RCY:
        return "UCAWR-";

      // AARM is named as a sibling of ARM, yet its code starts with the UCA prefix of ARM and adds
      // A. As a result, AARM and its children fall inside the UCA prefix range along with ARM's
      // TRK and WHD subtrees.
      case WAR_GRDTRK_UNT_CBT_AARM:
        return "UCAA--";

      case WAR_GRDTRK_UNT_CBT_AARM_DMD:
        return "UCAAD-";

      case WAR_GRDTRK_UNT_CBT_AARM_LIT:
        return "UCAAL-";

      case WAR_GRDTRK_UNT_CBT_AARM_ABN:
        return "UCAAM-";

      case WAR_GRDTRK_UNT_CBT_AARM_AAST:
        return "UCAAS-";

      case WAR_GRDTRK_UNT_CBT_AARM_MNT:
        return "UCAAU-";

      case WAR_GRDTRK_UNT_CBT_AARM_ARC:
        return "UCAAC-";

      // AARM_ARMD is UCAAA-. Its TKD, WHD and AAST children replace the last hyphen with T, W or
      // S, which uses all six positions.
      case WAR_GRDTRK_UNT_CBT_AARM_ARMD:
        return "UCAAA-";

      case WAR_GRDTRK_UNT_CBT_AARM_ARMD_TKD:
        return "UCAAAT";

      case WAR_GRDTRK_UNT_CBT_AARM_ARMD_WHD:
        return "UCAAAW";

      case WAR_GRDTRK_UNT_CBT_AARM_ARMD_AAST:
        return "UCAAAS";

      case WAR_GRDTRK_UNT_CBT_AARM_MOT:
        return "UCAAO-";

      case WAR_GRDTRK_UNT_CBT_AARM_MOT_AAST:
        return "UCAAOS";

      // AVN is UCV, and its FIXD and ROT children add F and R. UAV is UCVU, and its own FIXD and
      // ROT children repeat F and R in the fifth position.
      case WAR_GRDTRK_UNT_CBT_AVN:
        return "UCV---";

      case WAR_GRDTRK_UNT_CBT_AVN_FIXD:
        return "UCVF--";

      case WAR_GRDTRK_UNT_CBT_AVN_FIXD_UTY:
        return "UCVFU-";

      case WAR_GRDTRK_UNT_CBT_AVN_FIXD_ATK:
        return "UCVFA-";

      case WAR_GRDTRK_UNT_CBT_AVN_FIXD_RECON:
        return "UCVFR-";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT:
        return "UCVR--";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_ATK:
        return "UCVRA-";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_SCUT:
        return "UCVRS-";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_ASBW:
        return "UCVRW-";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_UTY:
        return "UCVRU-";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_UTY_LIT:
        return "UCVRUL";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_UTY_MDM:
        return "UCVRUM";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_UTY_HVY:
        return "UCVRUH";

      // The name places C2 directly under AVN_ROT, but its code UCVRUC extends the UTY prefix
      // UCVRU, and MEDV's UCVRUE does the same. A prefix match on UCVRU therefore includes these
      // two as well as the three UTY children.
      case WAR_GRDTRK_UNT_CBT_AVN_ROT_C2:
        return "UCVRUC";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_MEDV:
        return "UCVRUE";

      case WAR_GRDTRK_UNT_CBT_AVN_ROT_MNECM:
        return "UCVRM-";

      case WAR_GRDTRK_UNT_CBT_AVN_SAR:
        return "UCVS--";

      case WAR_GRDTRK_UNT_CBT_AVN_CMPS:
        return "UCVC--";

      case WAR_GRDTRK_UNT_CBT_AVN_VSTOL:
        return "UCVV--";

      case WAR_GRDTRK_UNT_CBT_AVN_UAV:
        return "UCVU--";

      case WAR_GRDTRK_UNT_CBT_AVN_UAV_FIXD:
        return "UCVUF-";

      case WAR_GRDTRK_UNT_CBT_AVN_UAV_ROT:
        return "UCVUR-";

      // INF is UCI. Every listed child adds exactly one fourth letter and two hyphens, and no INF
      // constant goes deeper.
      case WAR_GRDTRK_UNT_CBT_INF:
        return "UCI---";

      case WAR_GRDTRK_UNT_CBT_INF_LIT:
        return "UCIL--";

      case WAR_GRDTRK_UNT_CBT_INF_MOT:
        return "UCIM--";

      case WAR_GRDTRK_UNT_CBT_INF_MNT:
        return "UCIO--";

      case WAR_GRDTRK_UNT_CBT_INF_ABN:
        return "UCIA--";

      case WAR_GRDTRK_UNT_CBT_INF_AAST:
        return "UCIS--";

      case WAR_GRDTRK_UNT_CBT_INF_MECH:
        return "UCIZ--";

      case WAR_GRDTRK_UNT_CBT_INF_NAV:
        return "UCIN--";

      case WAR_GRDTRK_UNT_CBT_INF_INFFV:
        return "UCII--";

      case WAR_GRDTRK_UNT_CBT_INF_ARC:
        return "UCIC--";

      // ENG is UCE. Its CBT child is UCEC, and CBT's many variants each add one fifth letter. CSN
      // is a separate UCEN group with a single NAV child.
      case WAR_GRDTRK_UNT_CBT_ENG:
        return "UCE---";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT:
        return "UCEC--";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_AAST:
        return "UCECS-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_ABN:
        return "UCECA-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_ARC:
        return "UCECC-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_LIT:
        return "UCECL-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_MDM:
        return "UCECM-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_HVY:
        return "UCECH-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_MECH:
        return "UCECT-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_MOT:
        return "UCECW-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_MNT:
        return "UCECO-";

      case WAR_GRDTRK_UNT_CBT_ENG_CBT_RECON:
        return "UCECR-";

      case WAR_GRDTRK_UNT_CBT_ENG_CSN:
        return "UCEN--";

      case WAR_GRDTRK_UNT_CBT_ENG_CSN_NAV:
        return "UCENN-";

      // FLDART is UCF. HOW, ROC, TGTAQ, MORT, ARTSVY and METO each take a fourth letter, and their
      // children build on those prefixes.
      case WAR_GRDTRK_UNT_CBT_FLDART:
        return "UCF---";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW:
        return "UCFH--";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_SPD:
        return "UCFHE-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_AAST:
        return "UCFHS-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_ABN:
        return "UCFHA-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_ARC:
        return "UCFHC-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_MNT:
        return "UCFHO-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_LIT:
        return "UCFHL-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_MDM:
        return "UCFHM-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_HVY:
        return "UCFHH-";

      case WAR_GRDTRK_UNT_CBT_FLDART_HOW_AMP:
        return "UCFHX-";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC:
        return "UCFR--";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_SRL:
        return "UCFRS-";

      // Under ROC, the SRL and MRL groups (UCFRS and UCFRM) use the sixth position for their three
      // variants. The variants take S, R and T in both groups, so the same suffix letter
      // identifies the same kind of variant in both.
      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_SRL_SRSPD:
        return "UCFRSS";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_SRL_SRTRK:
        return "UCFRSR";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_SRL_SRTOW:
        return "UCFRST";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_MRL:
        return "UCFRM-";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_MRL_MRSPD:
        return "UCFRMS";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_MRL_MRTRK:
        return "UCFRMR";

      case WAR_GRDTRK_UNT_CBT_FLDART_ROC_MRL_MRTOW:
        return "UCFRMT";

      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ:
        return "UCFT--";

      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ_RAD:
        return "UCFTR-";

      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ_SND:
        return "UCFTS-";

      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ_FLH:
        return "UCFTF-";

      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ_CLT:
        return "UCFTC-";

      // The CLT children use the sixth position. DMD gives D, and TKD gives M, not T, so the
      // suffix letter cannot be derived from the constant name.
      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ_CLT_DMD:
        return "UCFTCD";

      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ_CLT_TKD:
        return "UCFTCM";

      case WAR_GRDTRK_UNT_CBT_FLDART_TGTAQ_ANG:
        return "UCFTA-";

      // MORT is UCFM. The TOW group UCFMT uses the sixth position for ABN, AAST, ARC and MNT,
      // while AMP is a direct MORT child with L in the fifth position.
      case WAR_GRDTRK_UNT_CBT_FLDART_MORT:
        return "UCFM--";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_SPDTRK:
        return "UCFMS-";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_SPDWHD:
        return "UCFMW-";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_TOW:
        return "UCFMT-";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_TOW_ABN:
        return "UCFMTA";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_TOW_AAST:
        return "UCFMTS";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_TOW_ARC:
        return "UCFMTC";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_TOW_MNT:
        return "UCFMTO";

      case WAR_GRDTRK_UNT_CBT_FLDART_MORT_AMP:
        return "UCFML-";

      // ARTSVY (UCFS) and METO (UCFO) have parallel children. AAST, ABN, LIT and MNT append S, A,
      // L and O to both.
      case WAR_GRDTRK_UNT_CBT_FLDART_ARTSVY:
        return "UCFS--";

      case WAR_GRDTRK_UNT_CBT_FLDART_ARTSVY_AAST:
        return "UCFSS-";

      case WAR_GRDTRK_UNT_CBT_FLDART_ARTSVY_ABN:
        return "UCFSA-";

      case WAR_GRDTRK_UNT_CBT_FLDART_ARTSVY_LIT:
        return "UCFSL-";

      case WAR_GRDTRK_UNT_CBT_FLDART_ARTSVY_MNT:
        return "UCFSO-";

      case WAR_GRDTRK_UNT_CBT_FLDART_METO:
        return "UCFO--";

      case WAR_GRDTRK_UNT_CBT_FLDART_METO_AAST:
        return "UCFOS-";

      case WAR_GRDTRK_UNT_CBT_FLDART_METO_ABN:
        return "UCFOA-";

      case WAR_GRDTRK_UNT_CBT_FLDART_METO_LIT:
        return "UCFOL-";

      case WAR_GRDTRK_UNT_CBT_FLDART_METO_MNT:
        return "UCFOO-";

      // RECON is UCR. The CVY subtree UCRV adds a fifth letter, and MAR (UCRR) does the same for
      // DIV, FOR and LAR.
      case WAR_GRDTRK_UNT_CBT_RECON:
        return "UCR---";

      case WAR_GRDTRK_UNT_CBT_RECON_HRE:
        return "UCRH--";

      case WAR_GRDTRK_UNT_CBT_RECON_CVY:
        return "UCRV--";

      case WAR_GRDTRK_UNT_CBT_RECON_CVY_ARMD:
        return "UCRVA-";

      case WAR_GRDTRK_UNT_CBT_RECON_CVY_MOT:
        return "UCRVM-";

      case WAR_GRDTRK_UNT_CBT_RECON_CVY_GRD:
        return "UCRVG-";

      case WAR_GRDTRK_UNT_CBT_RECON_CVY_AIR:
        return "UCRVO-";

      case WAR_GRDTRK_UNT_CBT_RECON_ARC:
        return "UCRC--";

      case WAR_GRDTRK_UNT_CBT_RECON_AAST:
        return "UCRS--";

      case WAR_GRDTRK_UNT_CBT_RECON_ABN:
        return "UCRA--";

      case WAR_GRDTRK_UNT_CBT_RECON_MNT:
        return "UCRO--";

      case WAR_GRDTRK_UNT_CBT_RECON_LIT:
        return "UCRL--";

      case WAR_GRDTRK_UNT_CBT_RECON_MAR:
        return "UCRR--";

      case WAR_GRDTRK_UNT_CBT_RECON_MAR_DIV:
        return "UCRRD-";

      case WAR_GRDTRK_UNT_CBT_RECON_MAR_FOR:
        return "UCRRF-";

      case WAR_GRDTRK_UNT_CBT_RECON_MAR_LAR:
        return "UCRRL-";

      case WAR_GRDTRK_UNT_CBT_RECON_LRS:
        return "UCRX--";

      // MSL under CBT is UCM, separate from the ADF_MSL codes under UCDM. Only TAC and STGC
      // children are listed.
      case WAR_GRDTRK_UNT_CBT_MSL:
        return "UCM---";

      case WAR_GRDTRK_UNT_CBT_MSL_TAC:
        return "UCMT--";

      case WAR_GRDTRK_UNT_CBT_MSL_STGC:
        return "UCMS--";

      // ISF is UCS. The GRD group UCSG takes D, M or A in the fifth position, and the other ISF
      // children stop at four letters.
      case WAR_GRDTRK_UNT_CBT_ISF:
        return "UCS---";

      case WAR_GRDTRK_UNT_CBT_ISF_RIV:
        return "UCSW--";

      case WAR_GRDTRK_UNT_CBT_ISF_GRD:
        return "UCSG--";

      case WAR_GRDTRK_UNT_CBT_ISF_GRD_DMD:
        return "UCSGD-";

      case WAR_GRDTRK_UNT_CBT_ISF_GRD_MOT:
        return "UCSGM-";

      case WAR_GRDTRK_UNT_CBT_ISF_GRD_MECH:
        return "UCSGA-";

      case WAR_GRDTRK_UNT_CBT_ISF_WHMECH:
        return "UCSM--";

      case WAR_GRDTRK_UNT_CBT_ISF_RALRD:
        return "UCSR--";

      case WAR_GRDTRK_UNT_CBT_ISF_AVN:
        return "UCSA--";

      // CS is UU. NBC, MILINT, LAWENU, SIGUNT, IWU, LNDSUP and EOD each take a third letter.
      case WAR_GRDTRK_UNT_CS:
        return "UU----";

      case WAR_GRDTRK_UNT_CS_NBC:
        return "UUA---";

      case WAR_GRDTRK_UNT_CS_NBC_CML:
        return "UUAC--";

      case WAR_GRDTRK_UNT_CS_NBC_CML_SMKDEC:
        return "UUACC-";

      // The SMKDEC and SMK groups under NBC_CML fill the sixth position. For example, UUACC plus K
      // gives UUACCK for the MECH variant.
      case WAR_GRDTRK_UNT_CS_NBC_CML_SMKDEC_MECH:
        return "UUACCK";

      case WAR_GRDTRK_UNT_CS_NBC_CML_SMKDEC_MOT:
        return "UUACCM";

      case WAR_GRDTRK_UNT_CS_NBC_CML_SMK:
        return "UUACS-";

      case WAR_GRDTRK_UNT_CS_NBC_CML_SMK_MOT:
        return "UUACSM";

      case WAR_GRDTRK_UNT_CS_NBC_CML_SMK_ARM:
        return "UUACSA";

      case WAR_GRDTRK_UNT_CS_NBC_CML_RECON:
        return "UUACR-";

      case WAR_GRDTRK_UNT_CS_NBC_CML_RECON_WARMVH:
        return "UUACRW";

      case WAR_GRDTRK_UNT_CS_NBC_CML_RECON_WAVS:
        return "UUACRS";

      case WAR_GRDTRK_UNT_CS_NBC_NUC:
        return "UUAN--";

      case WAR_GRDTRK_UNT_CS_NBC_BIO:
        return "UUAB--";

      case WAR_GRDTRK_UNT_CS_NBC_BIO_RECEQP:
        return "UUABR-";

      case WAR_GRDTRK_UNT_CS_NBC_DECON:
        return "UUAD--";

      // MILINT is UUM. The SIGINT_ECW group UUMSE fills the sixth position for its six variants.
      case WAR_GRDTRK_UNT_CS_MILINT:
        return "UUM---";

      case WAR_GRDTRK_UNT_CS_MILINT_AEREXP:
        return "UUMA--";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT:
        return "UUMS--";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT_ECW:
        return "UUMSE-";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT_ECW_ARMWVH:
        return "UUMSEA";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT_ECW_DFN:
        return "UUMSED";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT_ECW_INC:
        return "UUMSEI";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT_ECW_JMG:
        return "UUMSEJ";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT_ECW_THT:
        return "UUMSET";

      case WAR_GRDTRK_UNT_CS_MILINT_SIGINT_ECW_CRP:
        return "UUMSEC";

      case WAR_GRDTRK_UNT_CS_MILINT_CINT:
        return "UUMC--";

      case WAR_GRDTRK_UNT_CS_MILINT_SVL:
        return "UUMR--";

      case WAR_GRDTRK_UNT_CS_MILINT_SVL_GRDSR:
        return "UUMRG-";

      case WAR_GRDTRK_UNT_CS_MILINT_SVL_SNS:
        return "UUMRS-";

      case WAR_GRDTRK_UNT_CS_MILINT_SVL_SNS_SCM:
        return "UUMRSS";

      case WAR_GRDTRK_UNT_CS_MILINT_SVL_GRDSM:
        return "UUMRX-";

      // This code is named under MILINT_SVL but begins with UUMM rather than the UUMR shared by
      // its siblings. Grouping codes by prefix therefore places it outside that subtree.
      case WAR_GRDTRK_UNT_CS_MILINT_SVL_METO:
        return "UUMMO-";

      case WAR_GRDTRK_UNT_CS_MILINT_OPN:
        return "UUMO--";

      case WAR_GRDTRK_UNT_CS_MILINT_TACEXP:
        return "UUMT--";

      case WAR_GRDTRK_UNT_CS_MILINT_INTGN:
        return "UUMQ--";

      case WAR_GRDTRK_UNT_CS_MILINT_JINTCT:
        return "UUMJ--";

      // LAWENU is UUL. Each child adds one fourth letter, and none goes deeper.
      case WAR_GRDTRK_UNT_CS_LAWENU:
        return "UUL---";

      case WAR_GRDTRK_UNT_CS_LAWENU_SHRPAT:
        return "UULS--";

      case WAR_GRDTRK_UNT_CS_LAWENU_MILP:
        return "UULM--";

      case WAR_GRDTRK_UNT_CS_LAWENU_CLE:
        return "UULC--";

      case WAR_GRDTRK_UNT_CS_LAWENU_SECPOL:
        return "UULF--";

      case WAR_GRDTRK_UNT_CS_LAWENU_CID:
        return "UULD--";

      // SIGUNT is UUS. COMCP, MSE and RDOUNT have fifth-letter children, and the other SIGUNT
      // children stop at four letters.
      case WAR_GRDTRK_UNT_CS_SIGUNT:
        return "UUS---";

      case WAR_GRDTRK_UNT_CS_SIGUNT_ARA:
        return "UUSA--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_COMCP:
        return "UUSC--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_COMCP_LCCP:
        return "UUSCL-";

      case WAR_GRDTRK_UNT_CS_SIGUNT_CMDOPN:
        return "UUSO--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_FWDCOM:
        return "UUSF--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_MSE:
        return "UUSM--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_MSE_SEN:
        return "UUSMS-";

      case WAR_GRDTRK_UNT_CS_SIGUNT_MSE_LEN:
        return "UUSML-";

      case WAR_GRDTRK_UNT_CS_SIGUNT_MSE_NODCTR:
        return "UUSMN-";

      case WAR_GRDTRK_UNT_CS_SIGUNT_RDOUNT:
        return "UUSR--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_RDOUNT_TACSAT:
        return "UUSRS-";

      case WAR_GRDTRK_UNT_CS_SIGUNT_RDOUNT_TTYCTR:
        return "UUSRT-";

      case WAR_GRDTRK_UNT_CS_SIGUNT_RDOUNT_RLY:
        return "UUSRW-";

      case WAR_GRDTRK_UNT_CS_SIGUNT_SIGSUP:
        return "UUSS--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_PHOSWT:
        return "UUSW--";

      case WAR_GRDTRK_UNT_CS_SIGUNT_ECRG:
        return "UUSX--";

      // IWU, LNDSUP and EOD are leaf groups under CS with three-letter codes.
      case WAR_GRDTRK_UNT_CS_IWU:
        return "UUI---";

      case WAR_GRDTRK_UNT_CS_LNDSUP:
        return "UUP---";

      case WAR_GRDTRK_UNT_CS_EOD:
        return "UUE---";

      // CSS is US. Its groups are ADMIN (USA), MED (USM), SLP (USS), TPT (UST) and MAINT (USX).
      case WAR_GRDTRK_UNT_CSS:
        return "US----";

      case WAR_GRDTRK_UNT_CSS_ADMIN:
        return "USA---";

      // Most CSS groups have THT and CRP children that append T and C to the group prefix. For
      // example, ADMIN's USA becomes USAT and USAC, and ADMIN_JAG's USAJ becomes USAJT and USAJC.
      case WAR_GRDTRK_UNT_CSS_ADMIN_THT:
        return "USAT--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_CRP:
        return "USAC--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_JAG:
        return "USAJ--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_JAG_THT:
        return "USAJT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_JAG_CRP:
        return "USAJC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PST:
        return "USAO--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PST_THT:
        return "USAOT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PST_CRP:
        return "USAOC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_FIN:
        return "USAF--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_FIN_THT:
        return "USAFT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_FIN_CRP:
        return "USAFC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PERSVC:
        return "USAS--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PERSVC_THT:
        return "USAST-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PERSVC_CRP:
        return "USASC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_MTRY:
        return "USAM--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_MTRY_THT:
        return "USAMT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_MTRY_CRP:
        return "USAMC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_RELG:
        return "USAR--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_RELG_THT:
        return "USART-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_RELG_CRP:
        return "USARC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF:
        return "USAP--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_THT:
        return "USAPT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_CRP:
        return "USAPC-";

      // PUBAFF_BRCT is USAPB-. Its THT and CRP children take the sixth position to give USAPBT and
      // USAPBC, and PUBAFF_JIB does the same with USAPM.
      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_BRCT:
        return "USAPB-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_BRCT_THT:
        return "USAPBT";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_BRCT_CRP:
        return "USAPBC";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_JIB:
        return "USAPM-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_JIB_THT:
        return "USAPMT";

      case WAR_GRDTRK_UNT_CSS_ADMIN_PUBAFF_JIB_CRP:
        return "USAPMC";

      case WAR_GRDTRK_UNT_CSS_ADMIN_RHU:
        return "USAX--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_RHU_THT:
        return "USAXT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_RHU_CRP:
        return "USAXC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_LBR:
        return "USAL--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_LBR_THT:
        return "USALT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_LBR_CRP:
        return "USALC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_MWR:
        return "USAW--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_MWR_THT:
        return "USAWT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_MWR_CRP:
        return "USAWC-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_SUPPLY:
        return "USAQ--";

      case WAR_GRDTRK_UNT_CSS_ADMIN_SUPPLY_THT:
        return "USAQT-";

      case WAR_GRDTRK_UNT_CSS_ADMIN_SUPPLY_CRP:
        return "USAQC-";

      // MED is USM. Its THT and CRP children are USMT and USMC, and each subgroup (MEDTF, VNY,
      // DEN, PSY) repeats the T and C suffix one level down.
      case WAR_GRDTRK_UNT_CSS_MED:
        return "USM---";

      case WAR_GRDTRK_UNT_CSS_MED_THT:
        return "USMT--";

      case WAR_GRDTRK_UNT_CSS_MED_CRP:
        return "USMC--";

      case WAR_GRDTRK_UNT_CSS_MED_MEDTF:
        return "USMM--";

      case WAR_GRDTRK_UNT_CSS_MED_MEDTF_THT:
        return "USMMT-";

      case WAR_GRDTRK_UNT_CSS_MED_MEDTF_CRP:
        return "USMMC-";

      case WAR_GRDTRK_UNT_CSS_MED_VNY:
        return "USMV--";

      case WAR_GRDTRK_UNT_CSS_MED_VNY_THT:
        return "USMVT-";

      case WAR_GRDTRK_UNT_CSS_MED_VNY_CRP:
        return "USMVC-";

      case WAR_GRDTRK_UNT_CSS_MED_DEN:
        return "USMD--";

      case WAR_GRDTRK_UNT_CSS_MED_DEN_THT:
        return "USMDT-";

      case WAR_GRDTRK_UNT_CSS_MED_DEN_CRP:
        return "USMDC-";

      case WAR_GRDTRK_UNT_CSS_MED_PSY:
        return "USMP--";

      case WAR_GRDTRK_UNT_CSS_MED_PSY_THT:
        return "USMPT-";

      case WAR_GRDTRK_UNT_CSS_MED_PSY_CRP:
        return "USMPC-";

      // SLP is USS. The numbered CLS groups put a digit in the fourth position, so CLS1 is USS1--
      // and CLS1_THT is USS1T-.
      case WAR_GRDTRK_UNT_CSS_SLP:
        return "USS---";

      case WAR_GRDTRK_UNT_CSS_SLP_THT:
        return "USST--";

      case WAR_GRDTRK_UNT_CSS_SLP_CRP:
        return "USSC--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS1:
        return "USS1--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS1_THT:
        return "USS1T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS1_CRP:
        return "USS1C-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS2:
        return "USS2--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS2_THT:
        return "USS2T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS2_CRP:
        return "USS2C-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS3:
        return "USS3--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS3_THT:
        return "USS3T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS3_CRP:
        return "USS3C-";

      // CLS3_AVN extends USS3 with A. Its THT and CRP children then fill the sixth position,
      // giving USS3AT and USS3AC.
      case WAR_GRDTRK_UNT_CSS_SLP_CLS3_AVN:
        return "USS3A-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS3_AVN_THT:
        return "USS3AT";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS3_AVN_CRP:
        return "USS3AC";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS4:
        return "USS4--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS4_THT:
        return "USS4T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS4_CRP:
        return "USS4C-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS5:
        return "USS5--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS5_THT:
        return "USS5T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS5_CRP:
        return "USS5C-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS6:
        return "USS6--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS6_THT:
        return "USS6T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS6_CRP:
        return "USS6C-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS7:
        return "USS7--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS7_THT:
        return "USS7T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS7_CRP:
        return "USS7C-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS8:
        return "USS8--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS8_THT:
        return "USS8T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS8_CRP:
        return "USS8C-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS9:
        return "USS9--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS9_THT:
        return "USS9T-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS9_CRP:
        return "USS9C-";

      // CLS10 would need two digits in one position, so it uses X instead, giving USSX--, USSXT-
      // and USSXC-.
      case WAR_GRDTRK_UNT_CSS_SLP_CLS10:
        return "USSX--";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS10_THT:
        return "USSXT-";

      case WAR_GRDTRK_UNT_CSS_SLP_CLS10_CRP:
        return "USSXC-";

      case WAR_GRDTRK_UNT_CSS_SLP_LDY:
        return "USSL--";

      case WAR_GRDTRK_UNT_CSS_SLP_LDY_THT:
        return "USSLT-";

      case WAR_GRDTRK_UNT_CSS_SLP_LDY_CRP:
        return "USSLC-";

      // H2O is USSW. Its PUR child is USSWP, and the PUR THT and CRP children reach six letters.
      case WAR_GRDTRK_UNT_CSS_SLP_H2O:
        return "USSW--";

      case WAR_GRDTRK_UNT_CSS_SLP_H2O_THT:
        return "USSWT-";

      case WAR_GRDTRK_UNT_CSS_SLP_H2O_CRP:
        return "USSWC-";

      case WAR_GRDTRK_UNT_CSS_SLP_H2O_PUR:
        return "USSWP-";

      case WAR_GRDTRK_UNT_CSS_SLP_H2O_PUR_THT:
        return "USSWPT";

      case WAR_GRDTRK_UNT_CSS_SLP_H2O_PUR_CRP:
        return "USSWPC";

      // TPT is UST. MCC, RHD, SPOD, APOD and MSL take a fourth letter, and each has THT and CRP
      // children that add T or C.
      case WAR_GRDTRK_UNT_CSS_TPT:
        return "UST---";

      case WAR_GRDTRK_UNT_CSS_TPT_THT:
        return "USTT--";

      case WAR_GRDTRK_UNT_CSS_TPT_CRP:
        return "USTC--";

      case WAR_GRDTRK_UNT_CSS_TPT_MCC:
        return "USTM--";

      case WAR_GRDTRK_UNT_CSS_TPT_MCC_THT:
        return "USTMT-";

      case WAR_GRDTRK_UNT_CSS_TPT_MCC_CRP:
        return "USTMC-";

      case WAR_GRDTRK_UNT_CSS_TPT_RHD:
        return "USTR--";

      case WAR_GRDTRK_UNT_CSS_TPT_RHD_THT:
        return "USTRT-";

      case WAR_GRDTRK_UNT_CSS_TPT_RHD_CRP:
        return "USTRC-";

      case WAR_GRDTRK_UNT_CSS_TPT_SPOD:
        return "USTS--";

      case WAR_GRDTRK_UNT_CSS_TPT_SPOD_THT:
        return "USTST-";

      case WAR_GRDTRK_UNT_CSS_TPT_SPOD_CRP:
        return "USTSC-";

      case WAR_GRDTRK_UNT_CSS_TPT_APOD:
        return "USTA--";

      case WAR_GRDTRK_UNT_CSS_TPT_APOD_THT:
        return "USTAT-";

      case WAR_GRDTRK_UNT_CSS_TPT_APOD_CRP:
        return "USTAC-";

      case WAR_GRDTRK_UNT_CSS_TPT_MSL:
        return "USTI--";

      case WAR_GRDTRK_UNT_CSS_TPT_MSL_THT:
        return "USTIT-";

      case WAR_GRDTRK_UNT_CSS_TPT_MSL_CRP:
        return "USTIC-";

      // MAINT is USX. ORD_MSL, at USXOM, is the only MAINT group whose THT and CRP children reach
      // the sixth position.
      case WAR_GRDTRK_UNT_CSS_MAINT:
        return "USX---";

      case WAR_GRDTRK_UNT_CSS_MAINT_THT:
        return "USXT--";

      case WAR_GRDTRK_UNT_CSS_MAINT_CRP:
        return "USXC--";

      case WAR_GRDTRK_UNT_CSS_MAINT_HVY:
        return "USXH--";

      case WAR_GRDTRK_UNT_CSS_MAINT_HVY_THT:
        return "USXHT-";

      case WAR_GRDTRK_UNT_CSS_MAINT_HVY_CRP:
        return "USXHC-";

      case WAR_GRDTRK_UNT_CSS_MAINT_RCY:
        return "USXR--";

      case WAR_GRDTRK_UNT_CSS_MAINT_RCY_THT:
        return "USXRT-";

      case WAR_GRDTRK_UNT_CSS_MAINT_RCY_CRP:
        return "USXRC-";

      case WAR_GRDTRK_UNT_CSS_MAINT_ORD:
        return "USXO--";

      case WAR_GRDTRK_UNT_CSS_MAINT_ORD_THT:
        return "USXOT-";

      case WAR_GRDTRK_UNT_CSS_MAINT_ORD_CRP:
        return "USXOC-";

      case WAR_GRDTRK_UNT_CSS_MAINT_ORD_MSL:
        return "USXOM-";

      case WAR_GRDTRK_UNT_CSS_MAINT_ORD_MSL_THT:
        return "USXOMT";

      case WAR_GRDTRK_UNT_CSS_MAINT_ORD_MSL_CRP:
        return "USXOMC";

      case WAR_GRDTRK_UNT_CSS_MAINT_EOP:
        return "USXE--";

      case WAR_GRDTRK_UNT_CSS_MAINT_EOP_THT:
        return "USXET-";

      case WAR_GRDTRK_UNT_CSS_MAINT_EOP_CRP:
        return "USXEC-";

      // C2HQ is a direct child of UNT with the two-letter code UH and no children listed.
      case WAR_GRDTRK_UNT_C2HQ:
        return "UH----";

      // EQT is E. WPN (EW), GRDVEH (EV), SNS (ES) and SPL (EX) take the second position.
      case WAR_GRDTRK_EQT:
        return "E-----";

      case WAR_GRDTRK_EQT_WPN:
        return "EW----";

      case WAR_GRDTRK_EQT_WPN_MSLL:
        return "EWM---";

      // MSLL_ADFAD is EWMA. Its SHTR, INTMR, LNGR and THT children add S, I, L or T.
      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD:
        return "EWMA--";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_SHTR:
        return "EWMAS-";

      // The TLAR and TELAR leaves append R and E. The same R and E pair repeats under every ADFAD
      // range group, as in EWMASR and EWMASE.
      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_SHTR_TLAR:
        return "EWMASR";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_SHTR_TELAR:
        return "EWMASE";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_INTMR:
        return "EWMAI-";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_INTMR_TLAR:
        return "EWMAIR";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_INTMR_TELAR:
        return "EWMAIE";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_LNGR:
        return "EWMAL-";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_LNGR_TLAR:
        return "EWMALR";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_LNGR_TELAR:
        return "EWMALE";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_THT:
        return "EWMAT-";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_THT_TLAR:
        return "EWMATR";

      case WAR_GRDTRK_EQT_WPN_MSLL_ADFAD_THT_TELAR:
        return "EWMATE";

      case WAR_GRDTRK_EQT_WPN_MSLL_SUF:
        return "EWMS--";

      case WAR_GRDTRK_EQT_WPN_MSLL_SUF_SHTR:
        return "EWMSS-";

      case WAR_GRDTRK_EQT_WPN_MSLL_SUF_INTMR:
        return "EWMSI-";

      case WAR_GRDTRK_EQT_WPN_MSLL_SUF_LNGR:
        return "EWMSL-";

      case WAR_GRDTRK_EQT_WPN_MSLL_AT:
        return "EWMT--";

      case WAR_GRDTRK_EQT_WPN_MSLL_AT_LIT:
        return "EWMTL-";

      case WAR_GRDTRK_EQT_WPN_MSLL_AT_MDM:
        return "EWMTM-";

      case WAR_GRDTRK_EQT_WPN_MSLL_AT_HVY:
        return "EWMTH-";

      // The SRL, MRL, ATRL, GREL and MORT weapon groups each have LIT, MDM and HVY children that
      // add L, M and H in the fourth position.
      case WAR_GRDTRK_EQT_WPN_SRL:
        return "EWS---";

      case WAR_GRDTRK_EQT_WPN_SRL_LIT:
        return "EWSL--";

      case WAR_GRDTRK_EQT_WPN_SRL_MDM:
        return "EWSM--";

      case WAR_GRDTRK_EQT_WPN_SRL_HVY:
        return "EWSH--";

      case WAR_GRDTRK_EQT_WPN_MRL:
        return "EWX---";

      case WAR_GRDTRK_EQT_WPN_MRL_LIT:
        return "EWXL--";

      case WAR_GRDTRK_EQT_WPN_MRL_MDM:
        return "EWXM--";

      case WAR_GRDTRK_EQT_WPN_MRL_HVY:
        return "EWXH--";

      case WAR_GRDTRK_EQT_WPN_ATRL:
        return "EWT---";

      case WAR_GRDTRK_EQT_WPN_ATRL_LIT:
        return "EWTL--";

      case WAR_GRDTRK_EQT_WPN_ATRL_MDM:
        return "EWTM--";

      case WAR_GRDTRK_EQT_WPN_ATRL_HVY:
        return "EWTH--";

      case WAR_GRDTRK_EQT_WPN_RIFWPN:
        return "EWR---";

      case WAR_GRDTRK_EQT_WPN_RIFWPN_RIF:
        return "EWRR--";

      case WAR_GRDTRK_EQT_WPN_RIFWPN_LMG:
        return "EWRL--";

      case WAR_GRDTRK_EQT_WPN_RIFWPN_HMG:
        return "EWRH--";

      case WAR_GRDTRK_EQT_WPN_GREL:
        return "EWZ---";

      case WAR_GRDTRK_EQT_WPN_GREL_LIT:
        return "EWZL--";

      case WAR_GRDTRK_EQT_WPN_GREL_MDM:
        return "EWZM--";

      case WAR_GRDTRK_EQT_WPN_GREL_HVY:
        return "EWZH--";

      case WAR_GRDTRK_EQT_WPN_MORT:
        return "EWO---";

      case WAR_GRDTRK_EQT_WPN_MORT_LIT:
        return "EWOL--";

      case WAR_GRDTRK_EQT_WPN_MORT_MDM:
        return "EWOM--";

      case WAR_GRDTRK_EQT_WPN_MORT_HVY:
        return "EWOH--";

      case WAR_GRDTRK_EQT_WPN_HOW:
        return "EWH---";

      case WAR_GRDTRK_EQT_WPN_HOW_LIT:
        return "EWHL--";

      // HOW and DFG weight classes have SPD children that add S in the fifth position. For
      // example, EWHL plus S gives EWHLS-.
      case WAR_GRDTRK_EQT_WPN_HOW_LIT_SPD:
        return "EWHLS-";

      case WAR_GRDTRK_EQT_WPN_HOW_MDM:
        return "EWHM--";

      case WAR_GRDTRK_EQT_WPN_HOW_MDM_SPD:
        return "EWHMS-";

      case WAR_GRDTRK_EQT_WPN_HOW_HVY:
        return "EWHH--";

      case WAR_GRDTRK_EQT_WPN_HOW_HVY_SPD:
        return "EWHHS-";

      case WAR_GRDTRK_EQT_WPN_ATG:
        return "EWG---";

      case WAR_GRDTRK_EQT_WPN_ATG_LIT:
        return "EWGL--";

      case WAR_GRDTRK_EQT_WPN_ATG_MDM:
        return "EWGM--";

      case WAR_GRDTRK_EQT_WPN_ATG_HVY:
        return "EWGH--";

      case WAR_GRDTRK_EQT_WPN_ATG_RECL:
        return "EWGR--";

      case WAR_GRDTRK_EQT_WPN_DFG:
        return "EWD---";

      case WAR_GRDTRK_EQT_WPN_DFG_LIT:
        return "EWDL--";

      case WAR_GRDTRK_EQT_WPN_DFG_LIT_SPD:
        return "EWDLS-";

      case WAR_GRDTRK_EQT_WPN_DFG_MDM:
        return "EWDM--";

      case WAR_GRDTRK_EQT_WPN_DFG_MDM_SPD:
        return "EWDMS-";

      case WAR_GRDTRK_EQT_WPN_DFG_HVY:
        return "EWDH--";

      case WAR_GRDTRK_EQT_WPN_DFG_HVY_SPD:
        return "EWDHS-";

      case WAR_GRDTRK_EQT_WPN_ADFG:
        return "EWA---";

      case WAR_GRDTRK_EQT_WPN_ADFG_LIT:
        return "EWAL--";

      case WAR_GRDTRK_EQT_WPN_ADFG_MDM:
        return "EWAM--";

      case WAR_GRDTRK_EQT_WPN_ADFG_HVY:
        return "EWAH--";

      // GRDVEH is EV. ARMD (EVA), UTYVEH (EVU) and ENGVEH (EVE) carry most of its children.
      case WAR_GRDTRK_EQT_GRDVEH:
        return "EV----";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD:
        return "EVA---";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_TANK:
        return "EVAT--";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_TANK_LIT:
        return "EVATL-";

      // Tank RCY variants append R as the sixth letter. EVATL plus R gives EVATLR, and the MDM and
      // HVY tanks follow the same pattern.
      case WAR_GRDTRK_EQT_GRDVEH_ARMD_TANK_LIT_RCY:
        return "EVATLR";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_TANK_MDM:
        return "EVATM-";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_TANK_MDM_RCY:
        return "EVATMR";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_TANK_HVY:
        return "EVATH-";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_TANK_HVY_RCY:
        return "EVATHR";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_ARMPC:
        return "EVAA--";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_ARMPC_RCY:
        return "EVAAR-";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_ARMINF:
        return "EVAI--";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_C2V:
        return "EVAC--";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_CSSVEH:
        return "EVAS--";

      case WAR_GRDTRK_EQT_GRDVEH_ARMD_LARMVH:
        return "EVAL--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH:
        return "EVU---";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_BUS:
        return "EVUB--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_SEMI:
        return "EVUS--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_SEMI_LIT:
        return "EVUSL-";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_SEMI_MDM:
        return "EVUSM-";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_SEMI_HVY:
        return "EVUSH-";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_LCCTRK:
        return "EVUL--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_CCTRK:
        return "EVUX--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_H2OCRT:
        return "EVUR--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_TOWTRK:
        return "EVUT--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_TOWTRK_LIT:
        return "EVUTL-";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_TOWTRK_HVY:
        return "EVUTH-";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_AMBLNC:
        return "EVUA--";

      case WAR_GRDTRK_EQT_GRDVEH_UTYVEH_AMBLNC_ARMD:
        return "EVUAA-";

      // ENGVEH is EVE. MLVEH (EVEM), MCVEH (EVEA) and DZR (EVED) have fifth-letter children, and
      // the rest stop at four letters.
      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH:
        return "EVE---";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_BRG:
        return "EVEB--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_ERHMR:
        return "EVEE--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_CSNVEH:
        return "EVEC--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_MLVEH:
        return "EVEM--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_MLVEH_ARMCV:
        return "EVEMV-";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_MLVEH_TRKMV:
        return "EVEML-";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_MCVEH:
        return "EVEA--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_MCVEH_ARMVM:
        return "EVEAA-";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_MCVEH_TM:
        return "EVEAT-";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_DZR:
        return "EVED--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_DZR_ARMD:
        return "EVEDA-";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_AST:
        return "EVES--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_ARMERV:
        return "EVER--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_BH:
        return "EVEH--";

      case WAR_GRDTRK_EQT_GRDVEH_ENGVEH_FRYTSP:
        return "EVEF--";

      case WAR_GRDTRK_EQT_GRDVEH_TRNLCO:
        return "EVT---";

      case WAR_GRDTRK_EQT_GRDVEH_CVLVEH:
        return "EVC---";

      case WAR_GRDTRK_EQT_GRDVEH_PKAN:
        return "EVM---";

      // SNS is ES and has a single RAD child, ESR.
      case WAR_GRDTRK_EQT_SNS:
        return "ES----";

      case WAR_GRDTRK_EQT_SNS_RAD:
        return "ESR---";

      // SPL is EX. LNDMNE (EXM) has CLM and LTL children with four-letter codes.
      case WAR_GRDTRK_EQT_SPL:
        return "EX----";

      case WAR_GRDTRK_EQT_SPL_LSR:
        return "EXL---";

      case WAR_GRDTRK_EQT_SPL_NBCEQT:
        return "EXN---";

      case WAR_GRDTRK_EQT_SPL_FLMTHR:
        return "EXF---";

      case WAR_GRDTRK_EQT_SPL_LNDMNE:
        return "EXM---";

      case WAR_GRDTRK_EQT_SPL_LNDMNE_CLM:
        return "EXMC--";

      case WAR_GRDTRK_EQT_SPL_LNDMNE_LTL:
        return "EXML--";

      // INS is I. RMP, PF, EQTMNF, SRUF, MMF, GOVLDR, MILBF, TSPF and MEDF take the second
      // position.
      case WAR_GRDTRK_INS:
        return "I-----";

      case WAR_GRDTRK_INS_RMP:
        return "IR----";

      case WAR_GRDTRK_INS_RMP_MNE:
        return "IRM---";

      case WAR_GRDTRK_INS_RMP_PGO:
        return "IRP---";

      case WAR_GRDTRK_INS_RMP_NBC:
        return "IRN---";

      case WAR_GRDTRK_INS_RMP_NBC_BIO:
        return "IRNB--";

      case WAR_GRDTRK_INS_RMP_NBC_CML:
        return "IRNC--";

      case WAR_GRDTRK_INS_RMP_NBC_NUC:
        return "IRNN--";

      case WAR_GRDTRK_INS_PF:
        return "IP----";

      case WAR_GRDTRK_INS_PF_DECON:
        return "IPD---";

      case WAR_GRDTRK_INS_EQTMNF:
        return "IE----";

      case WAR_GRDTRK_INS_SRUF:
        return "IU----";

      case WAR_GRDTRK_INS_SRUF_TRF:
        return "IUR---";

      case WAR_GRDTRK_INS_SRUF_TCF:
        return "IUT---";

      case WAR_GRDTRK_INS_SRUF_EPF:
        return "IUE---";

      case WAR_GRDTRK_INS_SRUF_EPF_NPT:
        return "IUEN--";

      case WAR_GRDTRK_INS_SRUF_EPF_DAM:
        return "IUED--";

      case WAR_GRDTRK_INS_SRUF_EPF_FOSF:
        return "IUEF--";

      case WAR_GRDTRK_INS_SRUF_PWS:
        return "IUP---";

      // MMF is IM. Its NENY child IMF has an NMP child at IMFP whose WPNGR child reaches five
      // letters.
      case WAR_GRDTRK_INS_MMF:
        return "IM----";

      case WAR_GRDTRK_INS_MMF_NENY:
        return "IMF---";

      case WAR_GRDTRK_INS_MMF_NENY_ATMER:
        return "IMFA--";

      case WAR_GRDTRK_INS_MMF_NENY_NMP:
        return "IMFP--";

      case WAR_GRDTRK_INS_MMF_NENY_NMP_WPNGR:
        return "IMFPW-";

      case WAR_GRDTRK_INS_MMF_NENY_NMS:
        return "IMFS--";

      case WAR_GRDTRK_INS_MMF_APA:
        return "IMA---";

      case WAR_GRDTRK_INS_MMF_AMEP:
        return "IME---";

      case WAR_GRDTRK_INS_MMF_AMTP:
        return "IMG---";

      case WAR_GRDTRK_INS_MMF_MILVP:
        return "IMV---";

      case WAR_GRDTRK_INS_MMF_ENGEP:
        return "IMN---";

      case WAR_GRDTRK_INS_MMF_ENGEP_BRG:
        return "IMNB--";

      case WAR_GRDTRK_INS_MMF_CBWP:
        return "IMC---";

      case WAR_GRDTRK_INS_MMF_SHPCSN:
        return "IMS---";

      case WAR_GRDTRK_INS_MMF_MSSP:
        return "IMM---";

      case WAR_GRDTRK_INS_GOVLDR:
        return "IG----";

      case WAR_GRDTRK_INS_MILBF:
        return "IB----";

      case WAR_GRDTRK_INS_MILBF_AB:
        return "IBA---";

      case WAR_GRDTRK_INS_MILBF_SP:
        return "IBN---";

      case WAR_GRDTRK_INS_TSPF:
        return "IT----";

      case WAR_GRDTRK_INS_MEDF:
        return "IX----";

      case WAR_GRDTRK_INS_MEDF_HSP:
        return "IXH---";

      // WAR_SSUF is an all-hyphen branch root. Its CBTT, NCBTT, NMIL and OWN children start with
      // C, N, X and O.
      case WAR_SSUF:
        return "------";

      case WAR_SSUF_CBTT:
        return "C-----";

      case WAR_SSUF_CBTT_LNE:
        return "CL----";

      // The CBTT_LNE children add two letters at once after CL, so CRR gives CLCV-- rather than a
      // three-letter code. The MNEWV children (CMM...) and PAT children (CPS...) add two letters
      // in the same way.
      case WAR_SSUF_CBTT_LNE_CRR:
        return "CLCV--";

      case WAR_SSUF_CBTT_LNE_BBS:
        return "CLBB--";

      case WAR_SSUF_CBTT_LNE_CRU:
        return "CLCC--";

      case WAR_SSUF_CBTT_LNE_DD:
        return "CLDD--";

      case WAR_SSUF_CBTT_LNE_FFR:
        return "CLFF--";

      case WAR_SSUF_CBTT_AMPWS:
        return "CA----";

      // The AMPWS children share CAL rather than CA, so LNDSHP is CALS and its MDM and TANK
      // children fill the fifth position.
      case WAR_SSUF_CBTT_AMPWS_ASTVES:
        return "CALA--";

      case WAR_SSUF_CBTT_AMPWS_LNDSHP:
        return "CALS--";

      case WAR_SSUF_CBTT_AMPWS_LNDSHP_MDM:
        return "CALSM-";

      case WAR_SSUF_CBTT_AMPWS_LNDSHP_TANK:
        return "CALST-";

      case WAR_SSUF_CBTT_AMPWS_LNDCRT:
        return "CALC--";

      case WAR_SSUF_CBTT_MNEWV:
        return "CM----";

      case WAR_SSUF_CBTT_MNEWV_MNELYR:
        return "CMML--";

      case WAR_SSUF_CBTT_MNEWV_MNESWE:
        return "CMMS--";

      case WAR_SSUF_CBTT_MNEWV_MNEHNT:
        return "CMMH--";

      case WAR_SSUF_CBTT_MNEWV_MCMSUP:
        return "CMMA--";

      case WAR_SSUF_CBTT_MNEWV_MCMDRN:
        return "CMMD--";

      case WAR_SSUF_CBTT_PAT:
        return "CP----";

      case WAR_SSUF_CBTT_PAT_ASBW:
        return "CPSB--";

      case WAR_SSUF_CBTT_PAT_ASUW:
        return "CPSU--";

      case WAR_SSUF_CBTT_HOV:
        return "CH----";

      // S----- here equals the codes of WAR_SPC_SAT and WAR_SBSUF_SUB, and N----- under NCBTT
      // equals those of WAR_SBSUF_NSUB and WAR_SOFUNT_NAV. This is more evidence that codes repeat
      // across branches.
      case WAR_SSUF_CBTT_STN:
        return "S-----";

      case WAR_SSUF_CBTT_STN_PKT:
        return "SP----";

      case WAR_SSUF_CBTT_STN_ASWSHP:
        return "SA----";

      case WAR_SSUF_CBTT_NAVGRP:
        return "G-----";

      case WAR_SSUF_CBTT_NAVGRP_NAVTF:
        return "GT----";

      case WAR_SSUF_CBTT_NAVGRP_NAVTG:
        return "GG----";

      case WAR_SSUF_CBTT_NAVGRP_NAVTU:
        return "GU----";

      case WAR_SSUF_CBTT_NAVGRP_CNY:
        return "GC----";

      case WAR_SSUF_NCBTT:
        return "N-----";

      case WAR_SSUF_NCBTT_UWRPM:
        return "NR----";

      case WAR_SSUF_NCBTT_FLTSUP:
        return "NF----";

      case WAR_SSUF_NCBTT_INT:
        return "NI----";

      case WAR_SSUF_NCBTT_SSH:
        return "NS----";

      case WAR_SSUF_NCBTT_HSPSHP:
        return "NM----";

      case WAR_SSUF_NCBTT_HOV:
        return "NH----";

      case WAR_SSUF_NCBTT_STN:
        return "NN----";

      case WAR_SSUF_NCBTT_STN_RSC:
        return "NNR---";

      // NMIL is X. The TUG and TOWVES children share the XMT prefix and differ only in the fourth
      // letter, U or O.
      case WAR_SSUF_NMIL:
        return "X-----";

      case WAR_SSUF_NMIL_MCT:
        return "XM----";

      case WAR_SSUF_NMIL_MCT_CGO:
        return "XMC---";

      case WAR_SSUF_NMIL_MCT_RORO:
        return "XMR---";

      case WAR_SSUF_NMIL_MCT_OLR:
        return "XMO---";

      case WAR_SSUF_NMIL_MCT_TUG:
        return "XMTU--";

      case WAR_SSUF_NMIL_MCT_FRY:
        return "XMF---";

      case WAR_SSUF_NMIL_MCT_PSG:
        return "XMP---";

      case WAR_SSUF_NMIL_MCT_HAZMAT:
        return "XMH---";

      case WAR_SSUF_NMIL_MCT_TOWVES:
        return "XMTO--";

      case WAR_SSUF_NMIL_FSG:
        return "XF----";

      // The FSG children add two letters after XF. For example, DRFT gives XFDF-- and DRG gives
      // XFDR--.
      case WAR_SSUF_NMIL_FSG_DRFT:
        return "XFDF--";

      case WAR_SSUF_NMIL_FSG_DRG:
        return "XFDR--";

      case WAR_SSUF_NMIL_FSG_TRW:
        return "XFTR--";

      case WAR_SSUF_NMIL_LESCRT:
        return "XR----";

      case WAR_SSUF_NMIL_LAWENV:
        return "XL----";

      case WAR_SSUF_NMIL_HOV:
        return "XH----";

      // OWN is a leaf directly under WAR_SSUF with the single-letter code O.
      case WAR_SSUF_OWN:
        return "O-----";

      // WAR_SBSUF is an all-hyphen branch root. Its children SUB, UH2WPN, UH2DCY and NSUB start
      // with S, W, W and N.
      case WAR_SBSUF:
        return "------";

      case WAR_SBSUF_SUB:
        return "S-----";

      // The NPRN and CNVPRN groups (SN and SC) have parallel ATK, MSL, GDD and BLST children that
      // append A, M, G and B.
      case WAR_SBSUF_SUB_NPRN:
        return "SN----";

      case WAR_SBSUF_SUB_NPRN_ATK:
        return "SNA---";

      case WAR_SBSUF_SUB_NPRN_MSL:
        return "SNM---";

      case WAR_SBSUF_SUB_NPRN_GDD:
        return "SNG---";

      case WAR_SBSUF_SUB_NPRN_BLST:
        return "SNB---";

      case WAR_SBSUF_SUB_CNVPRN:
        return "SC----";

      case WAR_SBSUF_SUB_CNVPRN_ATK:
        return "SCA---";

      case WAR_SBSUF_SUB_CNVPRN_MSL:
        return "SCM---";

      case WAR_SBSUF_SUB_CNVPRN_GDD:
        return "SCG---";

      case WAR_SBSUF_SUB_CNVPRN_BLST:
        return "SCB---";

      case WAR_SBSUF_SUB_OTH:
        return "SO----";

      case WAR_SBSUF_SUB_OTH_UUV:
        return "SU----";

      case WAR_SBSUF_SUB_STN:
        return "SS----";

      case WAR_SBSUF_SUB_STN_ASWSUB:
        return "SSA---";

      case WAR_SBSUF_UH2WPN:
        return "W-----";

      case WAR_SBSUF_UH2WPN_TPD:
        return "WT----";

      case WAR_SBSUF_UH2WPN_SMNE:
        return "WM----";

      // Under SMNE, each mine type has a DLT child that appends D. For example, SMG's WMG becomes
      // WMGD--, and SMNE's own WM becomes WMD---.
      case WAR_SBSUF_UH2WPN_SMNE_DLT:
        return "WMD---";

      case WAR_SBSUF_UH2WPN_SMNE_SMG:
        return "WMG---";

      case WAR_SBSUF_UH2WPN_SMNE_SMG_DLT:
        return "WMGD--";

      case WAR_SBSUF_UH2WPN_SMNE_SMM:
        return "WMM---";

      case WAR_SBSUF_UH2WPN_SMNE_SMM_DLT:
        return "WMMD--";

      case WAR_SBSUF_UH2WPN_SMNE_SMF:
        return "WMF---";

      case WAR_SBSUF_UH2WPN_SMNE_SMF_DLT:
        return "WMFD--";

      case WAR_SBSUF_UH2WPN_SMNE_SMOP:
        return "WMO---";

      case WAR_SBSUF_UH2WPN_SMNE_SMOP_DLT:
        return "WMOD--";

      // UH2DCY returns WD, which starts with W like UH2WPN. The two share the first letter and
      // differ in the second.
      case WAR_SBSUF_UH2DCY:
        return "WD----";

      case WAR_SBSUF_UH2DCY_SMDCY:
        return "WDM---";

      case WAR_SBSUF_NSUB:
        return "N-----";

      case WAR_SBSUF_NSUB_DVR:
        return "ND----";

      // WAR_SOFUNT is an all-hyphen branch root. AVN, NAV, GRD and SUP start with A, N, G and B.
      case WAR_SOFUNT:
        return "------";

      case WAR_SOFUNT_AVN:
        return "A-----";

      // The SOFUNT_AVN codes reuse letters seen under WAR_AIRTRK. For example, FIXD is AF and ROT
      // is AH, and the UTY weight classes again append L, M and H.
      case WAR_SOFUNT_AVN_FIXD:
        return "AF----";

      case WAR_SOFUNT_AVN_FIXD_ATK:
        return "AFA---";

      case WAR_SOFUNT_AVN_FIXD_RFE:
        return "AFK---";

      case WAR_SOFUNT_AVN_FIXD_UTY:
        return "AFU---";

      case WAR_SOFUNT_AVN_FIXD_UTY_LIT:
        return "AFUL--";

      case WAR_SOFUNT_AVN_FIXD_UTY_MDM:
        return "AFUM--";

      case WAR_SOFUNT_AVN_FIXD_UTY_HVY:
        return "AFUH--";

      case WAR_SOFUNT_AVN_VSTOL:
        return "AV----";

      case WAR_SOFUNT_AVN_ROT:
        return "AH----";

      case WAR_SOFUNT_AVN_ROT_CSAR:
        return "AHH---";

      case WAR_SOFUNT_AVN_ROT_ATK:
        return "AHA---";

      case WAR_SOFUNT_AVN_ROT_UTY:
        return "AHU---";

      case WAR_SOFUNT_AVN_ROT_UTY_LIT:
        return "AHUL--";

      case WAR_SOFUNT_AVN_ROT_UTY_MDM:
        return "AHUM--";

      case WAR_SOFUNT_AVN_ROT_UTY_HVY:
        return "AHUH--";

      case WAR_SOFUNT_NAV:
        return "N-----";

      // The NAV children add one second letter to N. For example, SEAL gives NS, which is the same
      // string as WAR_SSUF_NCBTT_SSH.
      case WAR_SOFUNT_NAV_SEAL:
        return "NS----";

      case WAR_SOFUNT_NAV_UH2DML:
        return "NU----";

      case WAR_SOFUNT_NAV_SBT:
        return "NB----";

      case WAR_SOFUNT_NAV_SSSNR:
        return "NN----";

      case WAR_SOFUNT_GRD:
        return "G-----";

      case WAR_SOFUNT_GRD_SOF:
        return "GS----";

      case WAR_SOFUNT_GRD_RGR:
        return "GR----";

      // PSYOP is GP. Its single FIXAVN child reaches three letters as GPA---.
      case WAR_SOFUNT_GRD_PSYOP:
        return "GP----";

      case WAR_SOFUNT_GRD_PSYOP_FIXAVN:
        return "GPA---";

      case WAR_SOFUNT_GRD_CVLAFF:
        return "GC----";

      case WAR_SOFUNT_SUP:
        return "B-----";

      // Reached by any non-null FunctionId constant that has no case above. It returns the same
      // six hyphens as WAR and every branch root, so callers cannot tell a missing case from a
      // root by looking at the result.
      default:
        return "------";
    }
  }
}
