/*
 * Parses command-line arguments against a list of prefix-matched options registered with
 * addOption, and prints a usage summary from the same list. Registration order matters:
 * parseArguments tries options in that order and takes the first whose string is a prefix of the
 * argument, so addOption rejects any option that an earlier one would shadow. The result maps each
 * option string to its value, and arguments that match no option are ignored.
 */
package edu.renmefen.jlib.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ArgumentParser
{

    public static final boolean REQUIRED = true;

    public static final boolean NOT_REQUIRED = false;

    public static final boolean HAS_VALUE = true;

    public static final boolean HAS_NO_VALUE = false;

    /**
     * Registered options in insertion order, which is also their match priority.
     */
    ArrayList options = new ArrayList();

    public HashMap parseArguments(String[] args)
    {
        int optionsSize = options.size();
        HashMap map = new HashMap(optionsSize);

        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];

            Iterator iterator = options.iterator();
            Option option = null;
            boolean done = false;
            while (!done && iterator.hasNext())
            {
                option = (Option) iterator.next();

                if (option.matches(arg))
                {
                    done = true;

                    String value = arg;
                    String optionString = option.getOptionString();

                    if (option.hasValue())
                    {
                        int optionStringLength = optionString.length();

                        if (arg.length() > optionStringLength)
                        {
                            // A value may be glued to the option: with option "-f", the argument
                            // "-fdata.txt" yields "data.txt".
                            value = args[i].substring(optionStringLength);
                        }
                        else
                        {
                            if (i + 1 >= args.length)
                            {
                                throw new RuntimeException(
                                        "Missing value for option: " + option
                                                + ".");
                            }
                            // Otherwise the next argument is consumed as the value, even if it
                            // starts with a dash; the loop's own increment then moves past it.
                            value = args[++i];
                        }

                    }

                    // An option without a value stores the matched argument itself, so "-v" maps
                    // to "-v", and "-verbose" matched by "-v" maps to "-verbose". A repeated
                    // option overwrites the earlier entry, so the last value is kept.
                    Object tmp = map.put(optionString, value);

                    if (tmp != null)
                    {
                        System.err.println("WARNING: redefinition of " + option
                                + ".");
                    }
                }
            }
        }

        return map;
    }

    public void addOption(String option, String description)
    {
        // The short form registers an option that takes a value and is not required.
        addOption(option, description, HAS_VALUE, NOT_REQUIRED);
    }

    public void addOption(String option, String description, boolean hasValue,
            boolean required)
    {
        Option op = new Option(option, description, hasValue, required);

        for (int i = 0; i < options.size(); i++)
        {
            Option op2 = (Option) options.get(i);

            // For example, adding "-o" then "-out" throws, because "-o" would always match "-out"
            // first, while adding "-out" then "-o" is accepted. Registering the same string twice
            // also throws, since a string starts with itself.
            if (op2.becomesAmbiguousBecauseOf(op))
            {
                throw new RuntimeException("Ambiguous option with respect to: "
                        + op2 + "; try reordering the options.");
            }

        }

        options.add(op);
    }

    public void showUsage(String app)
    {
        StringBuffer required = new StringBuffer();
        StringBuffer optional = new StringBuffer();
        StringBuffer usage = new StringBuffer();
        Option option = null;

        for (int i = 0; i < options.size(); i++)
        {
            option = (Option) options.get(i);

            // The required flag only decides which group the option is printed in here;
            // parseArguments does not read it.
            if (option.isRequired())
            {
                required.append(getUsageString(option)).append(" ");
            }
            else
            {
                optional.append("[");
                optional.append(getUsageString(option));
                optional.append("] ");
            }

            usage.append("  " + option.getOptionString() + ":\t"
                    + option.getDescription() + "\n");
        }

        // Print the usage string.
        System.err.print("USAGE: " + app + " ");
        // With a required "-i" that takes a value and an optional "-v" that takes none, the line
        // reads "USAGE: app -i <value>  [-v] ", followed by one tab-separated description line per
        // option.
        System.err.print(required + " ");
        System.err.println(optional);
        System.err.println(" where:");
        System.err.println(usage);
    }

    private static String getUsageString(Option option)
    {
        StringBuffer usage = new StringBuffer();
        usage.append(option.getOptionString());

        if (option.hasValue())
        {
            usage.append(" <value>");
        }

        return usage.toString();
    }

    private final static class Option
    {

        String option;

        String description;

        boolean hasValue;

        boolean required;

        public Option(String option, String description, boolean hasValue,
                boolean required)
        {
            this.option = option;
            this.description = description;
            this.hasValue = hasValue;
            this.required = required;
        }

        public boolean isRequired()
        {
            return required;
        }

        public String getDescription()
        {
            return description;
        }

        public boolean matches(String arg)
        {
            // A pure prefix test, so an option also matches any longer argument that begins with
            // it.
            return arg.startsWith(option);
        }

        public boolean hasValue()
        {
            return hasValue;
        }

        public String getOptionString()
        {
            return option;
        }

        @Override
        public String toString()
        {
            return option;
        }

        public boolean becomesAmbiguousBecauseOf(Option otherOption)
        {
            // If the other option starts with this one, this option would
            // match it first, so there is a conflict.
            if (otherOption.option.startsWith(option))
            {
                return true;
            }

            return false;
        }
    }
}
