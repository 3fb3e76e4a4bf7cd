/*
 * Stand-in for InstallAnywhere (com.zerog), which these machines lack: what every proxy of
 * one installer run shares, its variables, its locale strings and its services.
 */
package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomCodeProxy
{
    // the locale strings that ship with the custom code (src/main/resources)
    private static final String     strBundleName   = "TelteDexCustomCode";
    private static final Pattern    patVariable     = Pattern.compile("\\$([\\w.]+)\\$");
    private static final Map<String, Object>    mapVariables    = new TreeMap<String, Object>();
    private static final Map<Class<?>, Object>  mapServices     = new HashMap<Class<?>, Object>();

    // Ends the run with its exit code (abortInstallation, or the end of the console's input)
    public static class RunEnded extends Error
    {
        public final int iExitCode;

        public RunEnded(int iExitCode)
        {
            super("The installation ends with exit code " + iExitCode);
            this.iExitCode = iExitCode;
        }
    }

    // A new run starts with no variables, no services and no window
    public static void newRun()
    {
        GUIAccess gui = (GUIAccess)mapServices.get(GUIAccess.class);
        if (gui != null)
        {
            gui.getFrame().dispose();
        }
        mapVariables.clear();
        mapServices.clear();
    }

    public static Map<String, Object> getVariables()
    {
        return new TreeMap<String, Object>(mapVariables);
    }

    // $NAME$ and NAME name the same variable
    private static String NameOf(String strName)
    {
        if (strName.length() > 1 && strName.startsWith("$") && strName.endsWith("$"))
        {
            return strName.substring(1, strName.length() - 1);
        }
        return strName;
    }

    public Object getVariable(String strName)
    {
        String strKey = NameOf(strName);
        if (!mapVariables.containsKey(strKey) && strKey.startsWith("prop."))
        {
            return System.getProperty(strKey.substring("prop.".length()));
        }
        return mapVariables.get(strKey);
    }

    public Object setVariable(String strName, Object objValue)
    {
        return mapVariables.put(NameOf(strName), objValue);
    }

    // replaces every $NAME$ by its value, an unknown one by the empty string
    public String substitute(String strText)
    {
        Matcher matcher = patVariable.matcher(strText);
        StringBuffer sbResult = new StringBuffer();
        while (matcher.find())
        {
            Object objValue = getVariable(matcher.group(1));
            matcher.appendReplacement(sbResult, Matcher.quoteReplacement(objValue == null ? "" : objValue.toString()));
        }
        matcher.appendTail(sbResult);
        return sbResult.toString();
    }

    public String getValue(String strKey, Locale locale)
    {
        ResourceBundle rbStrings = ResourceBundle.getBundle(strBundleName, locale == null ? Locale.ROOT : locale);
        return rbStrings.containsKey(strKey) ? rbStrings.getString(strKey) : null;
    }

    // one service of each kind for the whole run
    public Object getService(Class objClass)
    {
        Object objService = mapServices.get(objClass);
        if (objService == null)
        {
            try
            {
                objService = objClass.getDeclaredConstructor().newInstance();
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException("No service " + objClass.getName(), e);
            }
            mapServices.put(objClass, objService);
        }
        return objService;
    }
}
