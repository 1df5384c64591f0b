// Stand-in for the management console that loads tools: it does the console's part for one tool
// and no more. Run as: java -cp target/classes host.Console DateTime.client.DateTimeZone [options]
package host;

import com.sun.management.viper.CriticalStopException;
import com.sun.management.viper.Service;
import com.sun.management.viper.Tool;
import com.sun.management.viper.ToolInfrastructure;
import com.sun.management.viper.VException;
import com.sun.management.viper.console.VLogEvent;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JFrame;

public class Console implements ToolInfrastructure {

    /** Creates the service class of that name, as the console's server part would. */
    public Service getServiceByName(String name) throws VException {
        try {
            return (Service) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new VException("No service " + name + ": " + e, e);
        }
    }

    public void releaseService(Service service) {
    }

    /** Creates the tool by its class name, prints its log events to standard error, inits it. */
    public static Tool load(String toolClass) throws ReflectiveOperationException {
        Tool tool = (Tool) Class.forName(toolClass).getDeclaredConstructor().newInstance();
        tool.addConsoleActionListener(event -> {
            if (event.getPayload() instanceof VLogEvent) {
                System.err.println(((VLogEvent) event.getPayload()).getMessage());
            }
        });
        tool.init(new Console());
        return tool;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: java host.Console <tool class> [options]");
            System.exit(2);
        }
        Tool tool = load(args[0]);
        String[] options = Arrays.copyOfRange(args, 1, args.length);
        if (options.length > 0) {
            int code = tool.runCommandLine(options, System.in, System.out, System.err);
            tool.destroy();
            // The tool's result becomes the exit status.
            System.exit(code);
        }
        JFrame frame = new JFrame(args[0]);
        frame.getContentPane().add((Component) tool);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    tool.destroy();
                } catch (CriticalStopException ex) {
                    ex.printStackTrace();
                }
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }
}
