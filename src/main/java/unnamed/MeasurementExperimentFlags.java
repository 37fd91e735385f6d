/*
 * Registers two named boolean flags through the shared FlagsHolder factory at class load, passing
 * true for each. The passthrough flag is created first.
 */
package unnamed;

public final class MeasurementExperimentFlags {
   public static final Flag phenotypeExperimentFlag;
   public static final Flag passthroughExperimentFlag;

   static {
      FlagFactory factory = FlagsHolder.FACTORY;
      passthroughExperimentFlag = factory.createFlag("measurement.experiment.enable_passthrough_experiment_reporting", true);
      phenotypeExperimentFlag = factory.createFlag("measurement.experiment.enable_phenotype_experiment_reporting", true);
   }
}
