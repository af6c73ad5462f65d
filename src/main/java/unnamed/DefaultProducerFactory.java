/*
 * Builds each Producer as a new ProducerRequest carrying the context's id, listener, Android
 * context and caller context.
 */
package unnamed;

public class DefaultProducerFactory implements ProducerFactory {

	@Override
	public Producer createProducer(ProducerContext2 ctx) {
		return new ProducerRequest(ctx.getId(),
                ctx.getListener(),
                ctx.getContext(),
                ctx.getCallerContext());
	}

}
