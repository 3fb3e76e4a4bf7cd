/*
 * During install, finds the folder holding Omni_Configurations.xml from the chosen application
 * server and copies a path read from that file into $USER_MAGIC_FOLDER_4$. The server name in
 * $APP_SERVER$ is tested by prefix; each known prefix starts from $USER_MAGIC_FOLDER_3$, and some
 * add a subfolder. If the file exists, it is parsed, and each Location element's first Path text
 * is written in turn, so the last non-empty one stays. Errors while reading are printed and
 * swallowed, so the install goes on.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReadingConfigrationFile extends CustomCodeAction
{

	/**
	 * Held as fields, but each is filled and used within a single install call.
	 */
	Object objappserver;
	Object Oconfigfilelocation;
	String sconfigfilelocation;
	String spathseperator;
	File filename;
	public ReadingConfigrationFile()
	{
		super();
	 
	}
	   
   public void install(InstallerProxy ip) throws InstallException
   {  
      
      spathseperator=File.separator;
       
      objappserver=ip.getVariable("$APP_SERVER$");
      
      // The prefix tests are separate ifs, but none of the prefixes shown is a prefix of another,
      // so at most one applies; if none matches, sconfigfilelocation keeps whatever value the
      // field already held.
      if (objappserver.toString().startsWith("JBOSS"))
      {    	  
    	  Oconfigfilelocation=ip.getVariable("$USER_MAGIC_FOLDER_3$");
    	  sconfigfilelocation=Oconfigfilelocation.toString(); 
      }
      if (objappserver.toString().startsWith("ORACLE10GR2"))
      { 
    	  Oconfigfilelocation=ip.getVariable("$USER_MAGIC_FOLDER_3$");
    	  // For example, a magic folder of /opt/srv on a Unix host gives /opt/srv/applib, and the
    	  // file is then looked for at /opt/srv/applib/Omni_Configurations.xml.
    	  sconfigfilelocation=Oconfigfilelocation.toString()+spathseperator+"applib";  
      }  
      if (objappserver.toString().startsWith("ORACLE10GR3"))
      { 
    	  Oconfigfilelocation=ip.getVariable("$USER_MAGIC_FOLDER_3$");
    	  sconfigfilelocation=Oconfigfilelocation.toString()+spathseperator+"applib";  
      }
      if (objappserver.toString().startsWith("WEBLOGIC81"))
      {
    	  Oconfigfilelocation=ip.getVariable("$USER_MAGIC_FOLDER_3$");
    	  sconfigfilelocation=Oconfigfilelocation.toString();    		 
      } 
      if (objappserver.toString().startsWith("WEBLOGIC92"))
      { 
    	  Oconfigfilelocation=ip.getVariable("$USER_MAGIC_FOLDER_3$");
    	  sconfigfilelocation=Oconfigfilelocation.toString();  
      }
      if (objappserver.toString().startsWith("WEBSPHERE"))
      { 
    	  Oconfigfilelocation=ip.getVariable("$USER_MAGIC_FOLDER_3$");
    	  sconfigfilelocation=Oconfigfilelocation.toString()+spathseperator+"omnidocs_library";  
      }   
      try
      {    
         String spathofconfig=sconfigfilelocation+spathseperator+"Omni_Configurations.xml";
         File fconfig = new File(spathofconfig);     
         // A missing file is not treated as an error; the step just leaves $USER_MAGIC_FOLDER_4$
         // untouched.
         if (fconfig.isFile())
         {    	 	  
        	 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        	 // Do not resolve external entities or DTDs
        	 dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	 dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	 dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        	 dbf.setExpandEntityReferences(false);
        	 DocumentBuilder db = dbf.newDocumentBuilder();
        	 Document doc = db.parse(fconfig);
        	 // normalize merges adjacent text nodes, so the first child of Path read below holds
        	 // the whole path text.
        	 doc.getDocumentElement().normalize();
        	 System.out.println ("Root element " + doc.getDocumentElement().getNodeName());
    		 NodeList nodeLst = doc.getElementsByTagName("Location");
    		 System.out.println("Location of configration file");
    		 System.out.println(nodeLst.getLength());
        	 for (int s = 0; s < nodeLst.getLength(); s++) 
        	 {
        		 Node nodeLocation = nodeLst.item(s);
        		 if (nodeLocation.getNodeType() == Node.ELEMENT_NODE) 
        		 {        			 
        			 Element elmntLocation = (Element) nodeLocation;
        			 NodeList elmntLstPath = elmntLocation.getElementsByTagName("Path");
        			 // Only the first Path inside each Location is read.
        			 Element elmntPath = (Element) elmntLstPath.item(0);
        			 NodeList nodeLstPath = elmntPath.getChildNodes();
        			 Node nodeVal = nodeLstPath.item(0);
        			 // An empty Path element has no child node and is skipped rather than written
        			 // as a blank value.
        			 if(nodeVal!=null)
        			 {    
	        			 String spathValue=nodeVal.getNodeValue();
	        			 System.out.println("First Name : "  + nodeVal.getNodeValue());  
	        			 // Later Locations overwrite this, so with three Locations that all have
	        			 // text, the third decides the value.
	        			 ip.setVariable("$USER_MAGIC_FOLDER_4$",spathValue);        			 
        			 }
        		 }
        	 }
         } 
         
		}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
	}


   public void uninstall(UninstallerProxy up) throws InstallException 
   {  
   }

   public java.lang.String getInstallStatusMessage() 
   {  
      return "My Action";
   }

   public java.lang.String getUninstallStatusMessage() 
   {  
      return "My Action";
   }
}
