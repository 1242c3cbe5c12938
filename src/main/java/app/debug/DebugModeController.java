/*
 * Lists and chooses the server mode, refreshes the device's authorization and switches debug mode.
 */
package app.debug;

import java.util.List;

public interface DebugModeController
{
    List<String> getServerModes();
    
    String getServerMode();
    
    int getServerModeIndex();
    
    void setServerMode(final String p0);
    
    void refreshDevice();
    
    void setDebugMode(final boolean p0);
}
