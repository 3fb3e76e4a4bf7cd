/*
 * Makes sure the database-specific Post.sql script exists, creating it empty when it is missing,
 * then reads it whole and sets BR_SUMMARY_FLAG_EXIST to whether the text BRSummaryTable appears in
 * it. The folder is built from installer variables: the fourth user magic folder, then the
 * database name mapped to mssql or oracle, then docdb. Failures are printed and leave the flag
 * unset, and install() still returns normally.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/*
 *
 * This file is to check for if Post.sql file already created or not
 *
 */
public class rulepostsql extends CustomCodeAction
{
    public void install(InstallerProxy ip) throws InstallException {
          String strASBinPath = ip.substitute("$USER_MAGIC_FOLDER_4$");
          String strPathSeparator = ip.substitute("$prop.file.separator$");
          String strPostFilePath;
          String strDatabaseName;
          // Only the prefix of $DATABASE$ is checked, so a value such as MSSQL_SERVER still maps
          // to mssql.
          if(ip.substitute("$DATABASE$").startsWith("MSSQL"))
          {
            strDatabaseName  = "mssql";
          }
          else if(ip.substitute("$DATABASE$").startsWith("ORACLE"))
          {
            strDatabaseName  = "oracle";
          }
          else
          {
            strDatabaseName  = null;
          }

        // With magic folder /app/bin, separator / and database ORACLE, the file is
        // /app/bin/oracle/docdb/Post.sql.
        strPostFilePath  = strASBinPath + strPathSeparator
                                        + strDatabaseName
                                        + strPathSeparator
                                        + "docdb" + strPathSeparator;


          File fpost = new File(strPostFilePath+ "Post.sql");
          try
          {
              // A file created here is empty, so the search below finds nothing and the flag
              // becomes false.
              if (fpost.exists())
              {
                  System.out.println("post.sql exist");
              }
              else
              {
                  boolean bpost_sql = fpost.createNewFile();
                  System.out.println("post.sql created flag value    "+ bpost_sql);
              }
              String searchText = "BRSummaryTable";
              StringBuilder sb = new StringBuilder();

              BufferedInputStream bIn = new BufferedInputStream(new FileInputStream(fpost));
              int pos = 0;
              try
              {
                  // Reads in chunks sized by available(), turning each chunk into text in the
                  // platform default charset and appending it, until available() reports zero.
                  int avl = bIn.available();
                  while(avl!=0)
                  {
                      byte[] buffer = new byte[avl];
                      bIn.read(buffer,pos,avl);
                      pos = pos + avl;
                      String strTemp = new String(buffer);
                      sb.append(strTemp);
                      avl = bIn.available();
                  }
              }
              finally
              {
                  bIn.close();
              }
                  String fileText = sb.toString();
              // indexOf is case sensitive, so brsummarytable would not count as a match.
              if(fileText.indexOf(searchText)==-1)
              {
                  ip.setVariable("BR_SUMMARY_FLAG_EXIST","false");
              }
              else
              {
                  ip.setVariable("BR_SUMMARY_FLAG_EXIST","true");
              }
          } catch (IOException ex) {
            ex.printStackTrace();
		}

          catch (Exception ex)
          {
              System.out.println("problem in post.sql creating");
          }

      }

      public void uninstall(UninstallerProxy up) throws InstallException
      {

      }

      public String getInstallStatusMessage()
      {
          return "My Action";
      }

      public String getUninstallStatusMessage()
      {
          return "My Action";
      }

}
