/* Stand-in for Kettle: a numeric repository id. */
package org.pentaho.di.repository;

public class LongObjectId implements ObjectId {

    private final long id;

    public LongObjectId(long id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return String.valueOf(id);
    }
}
