package unnamed;

/**
 * The base of the score service's answers.
 */
public class BaseModel {
}
