/*
 * Immutable, serializable contact record whose toString gives just the name. dump prints each
 * non-null field on its own labeled line, with the mail stop and second address line indented
 * under Address. The PrintStream overload wraps the stream in an autoflushing PrintWriter and
 * delegates to the PrintWriter version.
 */
package edu.renmefen.jlib.log;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public class PointOfContact
  implements Serializable
{
  public final String name;
  public final String email;
  public final String organization;
  public final String address1;
  public final String mailStop;
  public final String address2;
  public final String phone;
  public final String fax;
  
  /**
   * Short form: organization and both address lines are filled with fixed default strings, so only
   * name, email, mail stop, phone and fax vary.
   */
  public PointOfContact(String name, String email, String mailStop,
                         String phone, String fax) {
    this(name, email,
         "Example Organization",
         "100 Sample Street",
         mailStop,
         "Anytown, ST  00000",
         phone, fax);
  }
  
  public PointOfContact(String name, String email,
                        String organization,
                        String address1, String mailStop, String address2,
                        String phone, String fax) {
    this.name = name;
    this.email = email;
    this.organization = organization;
    this.address1 = address1;
    this.mailStop = mailStop;
    this.address2 = address2;
    this.phone = phone;
    this.fax = fax;
  }

    public String toString() {
        return name;
    }

  public void dump(PrintWriter out) {
      // Null fields are skipped entirely, so a contact with only a name prints a single line.
      if (name != null) out.println(" Name:\t"+name);
      if (email != null) out.println(" Email:\t"+email);
      if (organization != null) out.println(" Organization:\t"+organization);
      if (address1 != null) out.println(" Address:\t"+address1);
      if (mailStop != null) out.println("\t"+mailStop);
      if (address2 != null) out.println("\t"+address2);
      if (phone != null) out.println(" Phone:\t"+phone);
      if (fax != null) out.println(" Fax:\t"+fax);
  }

  public void dump(PrintStream out) {
    // Autoflush makes each println reach the stream; the wrapper is never closed, so the caller's
    // stream stays open.
    dump(new PrintWriter(out, true));
  }
}
