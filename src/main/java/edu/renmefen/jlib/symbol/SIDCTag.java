/*
 * Holds six SIDCCodes values, each with its own setter and getter, and builds an image file name
 * from the code string that SIDCCodes.getCode gives for each field. The fields can be changed at
 * any time, and getSIDC reads whatever they hold when it is called.
 */
package edu.renmefen.jlib.symbol;

public class SIDCTag
{
    protected SIDCCodes.CodingScheme codingScheme;
    protected SIDCCodes.Affiliation affiliation;
    protected SIDCCodes.BattleDimension battleDimension;
    protected SIDCCodes.Status status;
    protected SIDCCodes.FunctionId functionId;
    protected SIDCCodes.SymbolModifier symbolModifier;
    
    /**
     * No argument is checked here, so a null value is stored as it is and only reaches
     * SIDCCodes.getCode when getSIDC runs.
     */
    public SIDCTag(SIDCCodes.CodingScheme cs, SIDCCodes.Affiliation af, SIDCCodes.BattleDimension bd,
            SIDCCodes.Status st, SIDCCodes.FunctionId fid, SIDCCodes.SymbolModifier mod)
    {
        codingScheme = cs;
        affiliation = af;
        battleDimension = bd;
        status = st;
        functionId = fid;
        symbolModifier = mod;
    }
    
    public void setCodingScheme(SIDCCodes.CodingScheme code)
    {
        codingScheme = code;
    }
    public SIDCCodes.CodingScheme getCodingScheme()
    {
        return codingScheme;
    }

    public void setAffiliation(SIDCCodes.Affiliation code)
    {
        affiliation = code;
    }
    public SIDCCodes.Affiliation getAffiliation()
    {
        return affiliation;
    }
    
    public void setBattleDimension(SIDCCodes.BattleDimension code)
    {
        battleDimension = code;
    }
    public SIDCCodes.BattleDimension getBattleDimension()
    {
        return battleDimension;
    }
    
    public void setStatus(SIDCCodes.Status code)
    {
        status = code;
    }
    public SIDCCodes.Status getStatus()
    {
        return status;
    }
    
    public void setFunctionId(SIDCCodes.FunctionId code)
    {
        functionId = code;
    }
    public SIDCCodes.FunctionId getFunctionId()
    {
        return functionId;
    }

    public void setSymbolModifier(SIDCCodes.SymbolModifier code)
    {
        symbolModifier = code;
    }
    public SIDCCodes.SymbolModifier getSymbolModifier()
    {
        return symbolModifier;
    }

    public String getSIDC()
    {
        String cs = SIDCCodes.getCode( codingScheme );
        String af = SIDCCodes.getCode( affiliation );
        String bd = SIDCCodes.getCode( battleDimension );
        String st = SIDCCodes.getCode( status );
        String fid = SIDCCodes.getCode( functionId );
        String mod = SIDCCodes.getCode( symbolModifier );
        
        // The six codes are joined in field order with no separator, and then "--" and "-" are
        // added. Changing this order or the suffix changes every file name that is built.
        String code = cs+af+bd+st+fid+mod + "--" + "-";
        // The extension is uppercase ".PNG", unlike the ".jpg" that NTDSTag adds.
        code += ".PNG";
        return code;
    }
    
    public static void main(String[] args)
    {
        // Builds one sample tag with the NULL symbol modifier and prints the file name that
        // getSIDC gives for it.
        SIDCTag tag = new SIDCTag(SIDCCodes.CodingScheme.WARFIGHTING, 
                SIDCCodes.Affiliation.NEUTRAL,
                SIDCCodes.BattleDimension.AIR,
                SIDCCodes.Status.PRESENT,
                SIDCCodes.FunctionId.WAR_AIRTRK_MIL_FIXD,
                SIDCCodes.SymbolModifier.NULL);
        System.out.println( tag.getSIDC() );
    }
    
}
