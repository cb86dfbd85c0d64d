/* Stand-in for Kettle: what a job or transformation carries to a slave: its name, variables and parameters. */
package org.pentaho.di.base;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class AbstractMeta {

    private String name;

    private final Map<String, String> variables = new HashMap<>();

    private final Map<String, String> parameters = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVariable(String variableName, String value) {
        variables.put(variableName, value);
    }

    public String getVariable(String variableName) {
        return variables.get(variableName);
    }

    public void setParameterValue(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * What is posted to Carte: the name, "var." and "param." entries.
     */
    public Properties toProperties() {
        Properties properties = new Properties();
        properties.setProperty("name", name);
        return putAll(properties, variables, parameters);
    }

    /**
     * Adds the variables as "var." and the parameters as "param." entries, over those already there.
     */
    public static Properties putAll(Properties properties, Map<String, String> variables, Map<String, String> parameters) {
        variables.forEach((key, value) -> properties.setProperty("var." + key, String.valueOf(value)));
        parameters.forEach((key, value) -> properties.setProperty("param." + key, String.valueOf(value)));
        return properties;
    }
}
