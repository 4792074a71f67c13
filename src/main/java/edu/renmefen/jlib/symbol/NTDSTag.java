/*
 * Holds a changeable affiliation and battle dimension, and builds an image file name from their
 * NTDSCodes words.
 */
package edu.renmefen.jlib.symbol;

public class NTDSTag
{
    protected NTDSCodes.Affiliation affiliation;
    protected NTDSCodes.BattleDimension battleDimension;
    public NTDSTag(NTDSCodes.Affiliation af, NTDSCodes.BattleDimension bd)
    {
        affiliation = af;
        battleDimension = bd;
    }
    
    public void setAffiliation(NTDSCodes.Affiliation code)
    {
        affiliation = code;
    }
    public NTDSCodes.Affiliation getAffiliation()
    {
        return affiliation;
    }
    
    public void setBattleDimension(NTDSCodes.BattleDimension code)
    {
        battleDimension = code;
    }
    public NTDSCodes.BattleDimension getBattleDimension()
    {
        return battleDimension;
    }
    
    /**
     * Joins the two words with a hyphen and adds ".jpg"; for HOSTILE and AIR, as in main, the
     * result is "hostile-air.jpg". A null field makes getCode's switch throw.
     */
    public String getNTDS()
    {
        String af = NTDSCodes.getCode( affiliation );
        String bd = NTDSCodes.getCode( battleDimension );
        String code = af + "-" + bd;
        code += ".jpg";
        return code;
    }

    public static void main(String[] args) throws Exception
    {
        NTDSTag tag = new NTDSTag(NTDSCodes.Affiliation.HOSTILE, NTDSCodes.BattleDimension.AIR);
        System.out.println( tag.getNTDS() );
    }
    
}
