/*
 * Holds one weight expression read from JSON, with a hash that is computed once and then cached.
 * The nested Parser builds a parse environment from the context and JSON, then reads the "weight"
 * field as a double expression through a converter and two validators.
 */
package app.model;

import org.json.JSONObject;

import com.applovin.exoplayer2.g.e.n_2;

import ia.Hashable;
import ia.ParseContext;
import ia.ParseEnvironment;
import ja.Expression;
import u9.JsonConverters;
import u9.JsonFields;
import u9.Validators;

public final class WeightedValue implements Hashable {

    public static final n_2 VALIDATOR = new n_2(9);
    public final Expression<Double> weight;
    public Integer cachedHash;

    public WeightedValue(Expression<Double> expression) {
        this.weight = expression;
    }

    @Override
    public final int getHashCode() {
        Integer num = this.cachedHash;
        // A non-null cache is returned directly; weight is final, so the stored value still
        // matches it.
        if (num != null) {
            return num;
        }

        Expression<Double> expression = this.weight;
        // A null weight hashes to 0, so an instance without a weight still caches a value.
        int hashCode = expression != null ? expression.hashCode() : 0;
        this.cachedHash = hashCode;

        return hashCode;
    }

    public static final class Parser {

        public Parser() {
        }

        public static WeightedValue parse(ParseContext parsingContext, JSONObject json) {
            // The env is built before the field is read because readExpression takes it as an
            // argument.
            ParseEnvironment env = TemplateParser.createEnvironment(parsingContext, "env", json, "json");
            return new WeightedValue(
                    JsonFields.readExpression(json, "weight", JsonConverters.DOUBLE_CONVERTER, VALIDATOR, env, Validators.DOUBLE_VALIDATOR));
        }
    }
}
