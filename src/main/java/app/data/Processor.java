package app.data;

/**
 * A processor model: its name, its speed text (null when unknown), its physical cores
 * (0 when unknown) and its logical cores.
 */
public class Processor {
    private final String name;
    private final String speed;
    private final int cores;
    private final int logicalCores;

    public Processor(String name, String speed, int cores, int logicalCores) {
        this.name = name;
        this.speed = speed;
        this.cores = cores;
        this.logicalCores = logicalCores;
    }

    public String getName() {
        return name;
    }

    public String getSpeed() {
        return speed;
    }

    public int getCores() {
        return cores;
    }

    public int getLogicalCores() {
        return logicalCores;
    }
}
