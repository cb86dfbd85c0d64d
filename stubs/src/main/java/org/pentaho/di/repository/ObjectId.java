/* Stand-in for Kettle: the id of a repository object. */
package org.pentaho.di.repository;

public interface ObjectId {

    String getId();
}
