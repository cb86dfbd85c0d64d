/* Stand-in for Kettle: the metastore type, which the platform only passes along. */
package org.pentaho.metastore.api;

public interface IMetaStore {
}
