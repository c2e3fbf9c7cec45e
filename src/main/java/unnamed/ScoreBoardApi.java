/*
 * Calls a signed scoreboard REST service to save a score, read a game's top ranking or read one
 * user's score. Each call checks its arguments, signs apiKey, version, timeStamp and its own keys
 * with the secret through Validator.sign, sends a POST or GET via the HttpClient singleton to a
 * resource under 1.0/game/scoreboard, and parses the reply into an ItemList. AppException passes
 * through unchanged; any other exception is wrapped in one.
 */
package unnamed;

import java.util.Hashtable;

public final class ScoreBoardApi
{
	private String apiKey;
	private String version;
	private String basePath;
	private String secretKey;
	private String endpoint;

	public ScoreBoardApi(String apiKey, String secretKey, String endpoint)
	{
		version = "1.0";
		basePath = "game/scoreboard";
		this.apiKey = apiKey;
		this.secretKey = secretKey;
		this.endpoint = endpoint;
	}

	public final ItemList saveScore(String gameName, String userName, double score)
	{
		Validator.requireNotNull(gameName, "Game Name");
		Validator.requireNotNull(userName, "User Name");
		try
		{
			Hashtable getParams = new Hashtable();
			Hashtable params = new Hashtable();

			getParams.put("apiKey", apiKey);
			getParams.put("version", version);
			getParams.put("timeStamp", Validator.getTimeStamp());

			// The merge happens before name, max, userName or body are added to getParams, while
			// those later keys still go into the signature.
			Hashtable allParams = TextUtils.mergeTables(params, getParams);

			JsonObject jsonParams = new JsonObject();
			JsonObject scoresJson = new JsonObject();
			JsonObject scoreJson = new JsonObject();

			// The double travels as text from StringBuffer.append, e.g. 12 -> "12.0".
			scoreJson.put("value", (new StringBuffer()).append("").append(score).toString());
			scoreJson.put("userName", userName);
			scoresJson.put("score", scoreJson);

			jsonParams.put("scores", scoresJson);
			jsonParams.put("name", gameName);

			StringBuffer body = new StringBuffer();

			// The posted body wraps the game object as {"app42":{"game":...}}.
			body.append("{\"app42\":{\"game\":").append(jsonParams.toString()).append("}}");
			// Adding the exact body text to the signed keys makes the signature cover the payload.
			getParams.put("body", body.toString());

			String signature = Validator.sign(secretKey, getParams);
			// Gives "1.0/game/scoreboard" for the POST.
			String resource = (new StringBuffer()).append(version).append("/").append(basePath).toString();

			String httpResponse = HttpClient.getInstance().executePost(endpoint, signature, resource,
					allParams, body.toString());
			ResponseParser parser = new ResponseParser();

			return parser.parse(httpResponse);
		}
		catch (AppException ap)
		{
			// Rethrown as is, so the generic catch below does not wrap an AppException a second
			// time.
			throw ap;
		}
		catch (Exception e)
		{
			throw new AppException(e);
		}
	}

	public final ItemList getRanking(String gameName, Integer max)
	{
		Validator.requireNotNull(gameName, "Game Name");
		Validator.requireNotNull(max, "Max");

		// A zero or negative max is rejected before any request is made.
		if (max.intValue() <= 0)
		{
			throw new AppException("Max must be greater than Zero.");
		}
		try
		{
			Hashtable getParams = new Hashtable();
			Hashtable params = new Hashtable();

			getParams.put("apiKey", apiKey);
			getParams.put("version", version);
			getParams.put("timeStamp", Validator.getTimeStamp());

			Hashtable allParams = TextUtils.mergeTables(params, getParams);
			getParams.put("name", gameName);
			getParams.put("max", (new StringBuffer()).append("").append(max).toString());

			String signature = Validator.sign(secretKey, getParams);
			// Example: game "g", max 5 -> "1.0/game/scoreboard/g/ranking/5"; gameName enters the
			// path without encoding.
			String resource = (new StringBuffer()).append(version).append("/").append(basePath).append("/").append(gameName).append("/ranking").append("/").append(max).toString();

			String httpResponse = HttpClient.getInstance().executeGet(endpoint, signature, resource,
					allParams);
			ResponseParser parser = new ResponseParser();

			return parser.parse(httpResponse);
		}
		catch (AppException ap)
		{
			throw ap;
		}
		catch (Exception e)
		{
			throw new AppException(e);
		}
	}

	public final ItemList getUserScore(String gameName, String userName)
	{
		Validator.requireNotNull(gameName, "Game Name");
		Validator.requireNotNull(userName, "User Name");
		try
		{
			Hashtable getParams = new Hashtable();
			Hashtable params = new Hashtable();

			getParams.put("apiKey", apiKey);
			getParams.put("version", version);
			getParams.put("timeStamp", Validator.getTimeStamp());

			Hashtable allParams = TextUtils.mergeTables(params, getParams);
			getParams.put("name", gameName);
			getParams.put("userName", userName);

			String signature = Validator.sign(secretKey, getParams);
			// Example: game "g", user "bob" -> "1.0/game/scoreboard/g/bob/ranking".
			String resource = (new StringBuffer()).append(version).append("/").append(basePath).append("/").append(gameName).append("/").append(userName).append("/ranking").toString();

			String httpResponse = HttpClient.getInstance().executeGet(endpoint, signature, resource,
					allParams);
			ResponseParser parser = new ResponseParser();

			return parser.parse(httpResponse);
		}
		catch (AppException ap)
		{
			throw ap;
		}
		catch (Exception e)
		{
			throw new AppException(e);
		}
	}
}
