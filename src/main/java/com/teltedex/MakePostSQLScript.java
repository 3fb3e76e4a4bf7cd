/*
 * Builds Post.sql in a database-specific docdb folder by appending the contents of each
 * stored-procedure file named in sp_sequence.txt, in list order. Each file's text is preceded by a
 * blank line, a line holding ~ and another blank line, and the same block follows the last one.
 * The folder comes from $USER_MAGIC_FOLDER_4$ and the database name taken from $DATABASE$.
 * Failures to open or read a file become a NonfatalInstallException, and the uninstall step does
 * nothing.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class MakePostSQLScript extends CustomCodeAction
{
        public void install(InstallerProxy ip) throws InstallException
        {
                String strASBinPath = ip.substitute("$USER_MAGIC_FOLDER_4$");
                String strPathSeparator = ip.substitute("$prop.file.separator$");
                String strDatabaseName;

                // Only the prefix is compared, case-sensitively; any other value leaves the name
                // null, and concatenation then places the text null in the path.
                if(ip.substitute("$DATABASE$").startsWith("MSSQL"))
                        strDatabaseName = "mssql";
                else if(ip.substitute("$DATABASE$").startsWith("ORACLE"))
                        strDatabaseName = "oracle";
                else
                        strDatabaseName = null;

                // With a $USER_MAGIC_FOLDER_4$ of /opt/app/bin, a separator of / and an ORACLE
                // database, this is /opt/app/bin/oracle/docdb/. Because it ends in a separator,
                // the names below are simply appended.
                String strPostFilePath = strASBinPath+strPathSeparator+strDatabaseName+strPathSeparator+"docdb"+strPathSeparator;
                
                File fileStoredProcDir = new File(strPostFilePath+"StoredProcedures");
                File fileStoredProcList = new File(strPostFilePath+"sp_sequence.txt");
                File filePostScript = new File(strPostFilePath+"Post.sql");

                PrintWriter printPost = null;
                BufferedReader readStoredProcList = null;
                BufferedReader readStoredProcedure = null;
                try
                {       
                        // Opened in append mode, so an existing Post.sql keeps its content and
                        // each run adds to its end; the file is opened even when the check below
                        // fails.
                        printPost  = new PrintWriter(new FileWriter(filePostScript, true));
                        // The StoredProcedures folder and the list must both exist; otherwise only
                        // a message is printed and nothing is written.
                        if(fileStoredProcDir.isDirectory() && fileStoredProcList.exists())
                        {
                                readStoredProcList  = new BufferedReader(new FileReader(fileStoredProcList)); 
                                String strStoredProcListBuffer;
                                while( (strStoredProcListBuffer = readStoredProcList.readLine()) != null)
                                {                                       
                                        // Each list line is trimmed and taken as a file name
                                        // inside StoredProcedures. A missing entry is skipped
                                        // without a message, and a blank line resolves to the
                                        // folder itself, which is not a file, so it is skipped
                                        // too.
                                        File fileStoredProcedure = new File(strPostFilePath+"StoredProcedures"+strPathSeparator+strStoredProcListBuffer.trim());
                                        if(fileStoredProcedure.exists() && fileStoredProcedure.isFile())
                                        {
                                                readStoredProcedure = new BufferedReader(new FileReader(fileStoredProcedure));
                                                // The ~ block separates each procedure from what
                                                // precedes it; the procedure's lines are then copied
                                                // as read, with line endings supplied by println.
                                                printPost.println();
                                                printPost.println("~");
                                                printPost.println();
                                                String strReadLineBuffer;
                                                while((strReadLineBuffer = readStoredProcedure.readLine())!=null)
                                                        printPost.println(strReadLineBuffer);
                                                System.out.println(fileStoredProcedure.getAbsolutePath()+fileStoredProcedure.getName()+" appended to "+filePostScript.getAbsolutePath()+filePostScript.getName());
                                                // Closed per file, but the variable keeps the last
                                                // reader, so the finally block closes it again,
                                                // which has no effect on a closed BufferedReader.
                                                readStoredProcedure.close();
                                        }
                                }
                                readStoredProcList.close();
                                // Closing block after the last procedure, written even when no
                                // listed file was appended.
                                printPost.println();
                                printPost.println("~");
                                printPost.println();
                        }else
                                System.out.println(fileStoredProcList.getAbsolutePath()+fileStoredProcList.getName()+" is having errors!!");
                        // PrintWriter does not throw IOException on a write failure, so the
                        // catches below only see errors from opening or reading files.
                        printPost.close();
                }catch(FileNotFoundException fnfe){
                        System.out.println(fnfe.getMessage());
                        fnfe.printStackTrace();
                        throw new NonfatalInstallException("Unable to build the post SQL script: " + fnfe.getMessage());
                }catch(IOException ioe){
                        System.out.println(ioe.getMessage());
                        ioe.printStackTrace();
                        throw new NonfatalInstallException("Unable to build the post SQL script: " + ioe.getMessage());
                }finally{
                        if(printPost != null)
                                printPost.close();
                        try{
                                if(readStoredProcList != null)
                                        readStoredProcList.close();
                                if(readStoredProcedure != null)
                                        readStoredProcedure.close();
                        }catch(IOException ioe){
                        }
                }
        }
        // The uninstall() method is called during CustomAction uninstallation
        public void uninstall(UninstallerProxy up) throws InstallException
        {
        }
        // The getInstallStatusMessage() method returns a string
        // that is used to describe the current installation status.  This
        // status is displayed in the installation progress panel.
        public String getInstallStatusMessage()
        {
                return "My Action";
        }
        // The getUninstallStatusMessage() method returns a string
        // that is used to describe the current uninstallation status.  This
        // status is displayed in the installation progress panel.
        public String getUninstallStatusMessage()
        {
                return "My Action";
        }
}
