/* Stand-in for Kettle: a transformation's metadata, with the names of its steps. */
package org.pentaho.di.trans;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.pentaho.di.base.AbstractMeta;

public class TransMeta extends AbstractMeta {

    private final List<String> stepNames = new ArrayList<>();

    /**
     * Returns the live list; Kettle's getStepNames gives a String array.
     */
    public List<String> getStepNames() {
        return stepNames;
    }

    @Override
    public Properties toProperties() {
        Properties properties = super.toProperties();
        for (int i = 0; i < stepNames.size(); i++) {
            properties.setProperty("step." + i, stepNames.get(i));
        }
        return properties;
    }
}
