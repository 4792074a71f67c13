package edu.renmefen.jlib.src;

/**
 * A package for code generation, known by its name, e.g. "java.util".
 */
public class SourcePackage extends SourceElement
{
    public SourcePackage(String name)
    {
        super(name);
    }
}
