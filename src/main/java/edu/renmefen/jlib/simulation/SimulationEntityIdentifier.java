/*
 * Identifies an entity by a long id taken from its channel manager's next unique id, together with
 * an update priority, a hash name and an optional user name. Equality and hashCode use only the
 * id. Ordering sorts by priority first and then by id. When the system property
 * jlib.simulation.entity.hashNameCheck is true, a static list rejects repeated hash names until
 * clearHashNames empties it. Serialization writes and reads the four fields in one fixed order.
 */
package edu.renmefen.jlib.simulation;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class SimulationEntityIdentifier implements Comparable, Comparator {
    public static final int HIGHEST_UPDATE_PRIORITY = 50000;

    public static final int DATA_COLLECTION_UPDATE_PRIORITY = -1000;
    public static final int GRAPHICS_UPDATE_PRIORITY = -2000;

    public static final int LOWEST_UPDATE_PRIORITY = -50000;

    public SimulationEntityIdentifier(String hashName, SimulationEntity entity, int updatePriority) {
        this(hashName, null, entity, updatePriority);
    }

    public SimulationEntityIdentifier(String hashName, String userName, SimulationEntity entity, int updatePriority) {
        // entity.channelManager must already be set; SimulationEntity assigns it before it builds
        // its identifier.
        id = entity.channelManager.getNextUniqueID();
        this.updatePriority = updatePriority;

        // The list is shared by all identifiers, so a repeated name throws and the entity that is
        // being built fails.
        if (hashNameCheck) {
            if (hashNameList.contains(hashName)) {
                throw new IllegalArgumentException("Hash name " + hashName + " repeated!");
            }
            hashNameList.add(hashName);
        }
        this.hashName = hashName;
        this.userName = userName;
    }

    /** Forgets the hash names of the last run, so that a new run may use them again. */
    static void clearHashNames() {
        if (hashNameCheck) {
            hashNameList.clear();
        }
    }

    public String getUserName() {
        // Without a user name the fallback is the id text, for example "ID42".
        if (userName == null) {
            return toString();
        } else {
            return userName;
        }
    }

    public void setHashName(String hashName) {
        this.hashName = hashName;
    }

    public String getHashName() {
        return hashName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameWithID(String userName) {
        // For example, "pump" with id 7 becomes "pump-(7)".
        this.userName = userName + "-(" + ((int) id) + ")";
    }

    public int getUpdatePriority() {
        return updatePriority;
    }

    public boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            // Only the ids are compared, so names and priority play no part in equality.
            return id == ((SimulationEntityIdentifier) obj).id;
        } catch (ClassCastException cce) {
            return false;
        }
    }

    public int hashCode() {
        // Folds the high 32 bits of the id into the low 32 bits, so the hash stays consistent with
        // the id-only equals.
        return (int) (id ^ (id >> 32));
    }

    /**
     * Priority 10 against priority 5 gives 1; with equal priorities, id 3 against id 8 gives -1. A
     * non-identifier argument throws ClassCastException.
     */
    public int compareTo(java.lang.Object object) {
        SimulationEntityIdentifier otherID = (SimulationEntityIdentifier) object;

        if (getUpdatePriority() > otherID.getUpdatePriority()) {
            return 1;
        } else if (getUpdatePriority() < otherID.getUpdatePriority()) {
            return -1;
        }

        if (id > otherID.id) {
            return 1;
        } else if (id < otherID.id) {
            return -1;
        } else {
            return 0;
        }
    }

    public int compare(java.lang.Object object1, java.lang.Object object2) {
        return ((SimulationEntityIdentifier) object1).compareTo(object2);
    }

    /**
     * The field order here must match readObject exactly.
     */
    private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException {
        stream.writeObject(hashName);
        stream.writeObject(userName);
        stream.writeLong(id);
        stream.writeInt(updatePriority);
    }

    private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException {
        hashName = (String) stream.readObject();
        userName = (String) stream.readObject();
        id = stream.readLong();
        updatePriority = stream.readInt();
    }

    public java.lang.Object clone() {
        return this;
    }

    public long getIdValue() {
        return id;
    }

    /**
     * SimulationEntity names its channels from this text, so the method is final to keep those
     * names stable.
     */
    public final String toString() {
        return "ID" + id;
    }

    private long id;
    private int updatePriority;
    private String userName;

    private String hashName;

    /**
     * Read once when the class loads and false when the property is unset; hashNameList stays null
     * in that case, which is why every use checks this flag first.
     */
    private static boolean hashNameCheck = Boolean.getBoolean("jlib.simulation.entity.hashNameCheck");
    private static List hashNameList;

    static {
        if (hashNameCheck) {
            hashNameList = new LinkedList();
        }
    }
}
