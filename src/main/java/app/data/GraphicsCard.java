package app.data;

/**
 * A graphics card: its name and, where known, its driver version (else null).
 */
public class GraphicsCard {
    private final String name;
    private final String driverVersion;

    public GraphicsCard(String name, String driverVersion) {
        this.name = name;
        this.driverVersion = driverVersion;
    }

    public String getName() {
        return name;
    }

    public String getDriverVersion() {
        return driverVersion;
    }
}
