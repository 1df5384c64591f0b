package DateTime.server;

import com.sun.management.viper.Service;
import com.sun.management.viper.services.AuthorizationException;

import java.rmi.RemoteException;

/**
 * Client-side interface to the server-side daytime service.
 * 
 * @see com.sun.management.viper.Service
 */
public interface IDaytime extends Service
{
    // get the date
    public String getDate() throws RemoteException, AuthorizationException;

    // set the date
    public void setDate(String date) 
        throws RemoteException, AuthorizationException;

    // get the time
    public String getTime() throws RemoteException, AuthorizationException;

    // set the time
    public void setTime(String time) 
        throws RemoteException, AuthorizationException;

}
