/*
 * Time-based value function. createEvaluator wraps this function in a ShaderEvaluatorImpl and
 * ignores the registry. sample evaluates computeFromTime at the time that computeTime returns for
 * the same start, end and velocity.
 */
package unnamed;

public interface ShaderFunction extends ShaderBase {
   @Override
   default ShaderEvaluator createEvaluator(ViewIdRegistry registry) {
      return new ShaderEvaluatorImpl(this);
   }

   float computeValue(long time, float start, float end, float velocity);

   float computeFromTime(long time, float start, float end, float velocity);

   long computeTime(float start, float end, float velocity);

   default float sample(float start, float end, float velocity) {
      return this.computeFromTime(this.computeTime(start, end, velocity), start, end, velocity);
   }
}
