/* Stand-in for Kettle: temporary files handed on to commons-vfs2. */
package org.pentaho.di.core.vfs;

import java.io.File;
import java.io.IOException;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.VFS;
import org.pentaho.di.base.AbstractMeta;
import org.pentaho.di.core.exception.KettleException;

public class KettleVFS {

    /**
     * Creates the file now and ignores space; Kettle's resolves an unused name through space
     * without creating it.
     */
    public static FileObject createTempFile(String prefix, String suffix, String directory, AbstractMeta space)
            throws KettleException {
        try {
            File file = File.createTempFile(prefix, suffix, new File(directory));
            file.deleteOnExit();
            return VFS.getManager().resolveFile(file.getAbsolutePath());
        } catch (IOException e) {
            throw new KettleException(e);
        }
    }
}
