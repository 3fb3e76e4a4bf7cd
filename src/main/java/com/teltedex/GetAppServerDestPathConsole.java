/*
 * Asks in console mode for the application server destination folder, prompting again until
 * okToContinue accepts an answer. The accepted folder is stored in the installer variable picked
 * from the prefix of $APP_SERVER$. An existing folder is accepted directly if it is empty, or
 * after a yes/no confirmation if it already has entries. A missing folder prints a localized
 * message and the user is asked again.
 */
package com.teltedex;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;

public class GetAppServerDestPathConsole
    extends CustomCodeConsoleAction
{
   
    Object      strPathSep;                            
    boolean                                 bCheckContent;
    Object                                  objAppServer;
    String                                  strDestFolderVariable;
    public boolean setup()
    {
        return true;
    }
    public void executeConsoleAction()
        throws PreviousRequestException
    {
        ConsoleUtils cu= (ConsoleUtils)consoleProxy.getService(ConsoleUtils.class);
        strPathSep = consoleProxy.substitute("$prop.file.separator$");
        objAppServer = consoleProxy.getVariable("$APP_SERVER$");
        if(objAppServer.toString().startsWith("JBOSS")){ strDestFolderVariable= "$JBOSS_DEST_FOLDER$";}
        if(objAppServer.toString().startsWith("WEBSPHERE")) { strDestFolderVariable= "$WEBSPHERE_DEST_FOLDER$";}
        if(objAppServer.toString().startsWith("ORACLE10G")) { strDestFolderVariable= "$ORACLE10G_DEST_FOLDER$";}
        if(objAppServer.toString().startsWith("WEBLOGIC")) { strDestFolderVariable= "$WEBLOGIC_DEST_FOLDER$";}
        String strTitleMessage      = consoleProxy.getValue("GetAppServerDestPathCustomPanel.LabelText", SetInitialForCode.locale);
        // The default is the empty string, so pressing Enter without typing submits "", which
        // fails the existence check.
        String strAppServerDestFolder= cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
        // Loops until an answer is accepted; a PreviousRequestException from a prompt ends the
        // loop and leaves the method.
        while(!okToContinue(strAppServerDestFolder,cu))
        {
            System.out.println("Not Valid folder.");           
            strAppServerDestFolder= cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
        }
        // okToContinue has already set this variable on each path that returns true, so this call
        // writes the same value again.
        consoleProxy.setVariable(strDestFolderVariable, strAppServerDestFolder);
        System.out.println("Valid folder   " + strAppServerDestFolder);
    }
    
    /**
     * Unlike the GUI panel, this checks only that the path itself exists, with no Wrapper
     * subfolder, and sets bCheckContent before returning true.
     */
    private boolean IsValidFolder(Object pPath)
    {
        try
        {
            System.out.println(pPath.toString());
            
            File myFile = new File(pPath.toString());
            if (!myFile.exists()){return false;}
            bCheckContent=true;
            return true;
        }
        catch(Exception e)
        {return false;}
    }
    
    public boolean okToContinue(String strAppServerDestFolder, ConsoleUtils cu) throws PreviousRequestException
    {
        // PreviousRequestException is rethrown before the general catch, so the request to go back
        // reaches the installer instead of being treated as an invalid folder; any other exception
        // returns false and re-prompts.
        try{
        if(this.IsValidFolder(strAppServerDestFolder))
        {
            // bCheckContent was set by IsValidFolder just above, so an existing folder goes on to
            // the content check.
            if(bCheckContent==true)
            {
                if(ContainFile(strAppServerDestFolder)== true)
                {
                    String strMessage   = consoleProxy.getValue("GetDestFolderDataExistStillUse.Message", SetInitialForCode.locale);
                    // A "no" answer returns false, so the loop in executeConsoleAction prompts for
                    // a different folder.
                    boolean iResult = cu.promptAndYesNoChoice(strMessage); 
                    if (iResult)
                    {
                    consoleProxy.setVariable(strDestFolderVariable, strAppServerDestFolder);
                    return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                else
                {
                    consoleProxy.setVariable(strDestFolderVariable, strAppServerDestFolder);
                    return true;
                }
            }
            else
            {
                return false;
            }
                
        }
        else
        {
            String strMessage   = consoleProxy.getValue("GetDestFolderDoesNotExist.Message", SetInitialForCode.locale);
            cu.wprintlnWithBreaks(strMessage);
            System.out.println("Valid path");
            return false;
        }
        }
        catch(PreviousRequestException pre){throw pre;}
        catch(Exception ex){System.out.println("from exception path"); return false;}
    }
    /**
     * Same depth-first emptying as in the GUI panel: the contents are deleted and dirPath is kept.
     */
    void recursiveDelete(File dirPath)
    {
        String[] ls = dirPath.list();
        for (int idx = 0; idx < ls.length; ++idx)
        {
            File file = new File(dirPath, ls[idx]);
            if (file.isDirectory())
            {
                recursiveDelete(file);
            }
            file.delete();
        }
    }
     private boolean ContainFile(String strFolder)
    {
        try
        {
            
            File myFile         = new File(strFolder);
            // A null result for a non-directory makes the length read throw; the catch returns
            // false, treating it like an empty folder.
            String[]    strFiles= myFile.list();             
            int         iLength = strFiles.length;
            
            if(iLength <= 0){ return false;} 
            else{return true;}
        }
        catch(Exception e)
        {return false;}
        
    }
        public String getTitle()
    {
        return "";
    }
}
