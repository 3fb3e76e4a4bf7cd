/*
 * Install rule that is true when the WebLogic start script does not yet contain the class-path
 * entry. On non-Windows hosts it reads startWebLogic.sh from the domain folder and searches it for
 * the text OFWEBLOGIC_CLASSPATH. On Windows no file is read and the rule is true.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeRule;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class RulestartWebLogic extends CustomCodeRule 
{     
     
  public boolean evaluateRule() 
  {
 	 
      String strDomainDirectory = ruleProxy.substitute("$WEBLOGIC_DOMAIN_PATH$");
      String strPathSep = ruleProxy.substitute("$prop.file.separator$");

      File fStartWebLogicScript;
      FileReader fWebLogicScriptReader;
      boolean bClassPathAdded = false;
      try
      {
       if (!(ruleProxy.substitute("$prop.os.name$").startsWith("Windows")))
       {
        fStartWebLogicScript = new File( strDomainDirectory + strPathSep + "startWebLogic.sh");      
        fWebLogicScriptReader = new FileReader(fStartWebLogicScript);
        // The buffer is sized from the file length and filled by a single read call.
        char[] charBuffer = new char[((int)fStartWebLogicScript.length())];
        try
        {
         fWebLogicScriptReader.read(charBuffer);
        }
        finally
        {
         fWebLogicScriptReader.close();
        }
        String strFileToBeSearched = new String(charBuffer);
        if (strFileToBeSearched.contains("OFWEBLOGIC_CLASSPATH"))
        {
         bClassPathAdded = true;
        }
        else
        {
         bClassPathAdded = false;
        }        
       }
      }
      catch (IOException ioe)
      {
       System.err.println("Unable to identify the startWebLogic.sh file for TelteDex Application ClassPath...");
       ioe.printStackTrace();
       // A missing or unreadable script makes the rule false, so whatever the rule guards is
       // skipped.
       return false;
      }
      // True means the marker was not found, or the host is Windows.
      return !bClassPathAdded;
     } 		
	}
