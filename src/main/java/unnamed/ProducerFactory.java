package unnamed;

/**
 * Makes a producer for a request.
 */
public interface ProducerFactory {

    Producer createProducer(ProducerContext2 context);
}
