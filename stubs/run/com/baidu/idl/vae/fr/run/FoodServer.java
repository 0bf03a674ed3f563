/*
 * Stand-in: the app's food server, for this machine. It answers POST /service/oldapi, whose "method"
 * picks one of the six calls of net2/VolleyDataProvider, computing each answer from the request over
 * the food catalogue foods.tsv beside this file and over the behaviours each uid has uploaded (kept
 * in memory). It also serves the catalogue's image urls (a solid-colour PNG, one colour per
 * category) and recipe pages (a plain page naming the food). Its urls point at its own address.
 */
package com.baidu.idl.vae.fr.run;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

final class FoodServer {

    /**
     * Read from the project's folder, the working directory of the tests and of the launcher.
     */
    private static final String CATALOGUE = "stubs/run/com/baidu/idl/vae/fr/run/foods.tsv";

    /**
     * Image colour per category: dishes, staples, soups.
     */
    private static final Map<Integer, Color> COLOURS = new HashMap<>();

    static {
        COLOURS.put(FoodItem.CATEGORY_DISH, new Color(0xE0823A));
        COLOURS.put(FoodItem.CATEGORY_MAIN_COURSE, new Color(0xD8B466));
        COLOURS.put(FoodItem.CATEGORY_SOUP, new Color(0x4A9FA0));
    }

    /**
     * "http://127.0.0.1:port", the prefix of every url it hands out.
     */
    final String base;

    private final List<Food> foods = new ArrayList<>();

    /**
     * Uploaded behaviour rows per uid, in upload order.
     */
    private final Map<String, List<JsonObject>> behaviours = new HashMap<>();

    FoodServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get(CATALOGUE), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                foods.add(new Food(line.split("\t")));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/service/oldapi", this::api);
        server.createContext("/img/", this::image);
        server.createContext("/recipe/", this::page);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "FoodServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * Body {"method": name, "params": {"request": {...}}}; every value in the request is a string.
     * The answer always has errnum: 0 for success, 1 for an unknown method or a missing uid.
     */
    private void api(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject request = body.getAsJsonObject("params").getAsJsonObject("request");
        int type = number(request, "type", -1);
        int maxCount = number(request, "maxcount", 10);
        JsonObject answer = new JsonObject();
        answer.addProperty("errnum", 0);
        switch (body.get("method").getAsString()) {
            case "getfoodlist":
                answer.add("foodlist", foodList(number(request, "category", 0), type,
                        number(request, "pagenum", 0), number(request, "pagesize", 20)));
                break;
            case "gethotfoodtaglist":
                answer.add("foodlist", toJson(hot(type, maxCount), type));
                break;
            case "getrecommendfoodlist":
                answer.add("foodlist", toJson(matches(text(request, "keyword"), maxCount), type));
                break;
            case "getsearchfoodlist":
                List<Food> found = matches(text(request, "keyword"), maxCount);
                // Nothing matched: says so, and offers the hot foods instead.
                answer.addProperty("issearchsuccess", found.isEmpty() ? 1 : 0);
                answer.add("foodlist", toJson(found.isEmpty() ? hot(type, maxCount) : found, type));
                break;
            case "syncuserbehavior":
                if (text(request, "cuid").isEmpty() || !request.has("upload")) {
                    answer.addProperty("errnum", 1);
                    break;
                }
                synchronized (behaviours) {
                    List<JsonObject> rows = behaviours.computeIfAbsent(text(request, "cuid"), k -> new ArrayList<>());
                    for (JsonElement row : request.getAsJsonArray("upload")) {
                        rows.add(row.getAsJsonObject());
                    }
                }
                break;
            case "syncuserdata":
                JsonArray items = userData(text(request, "cuid"), text(request, "lastsynctimestamp"));
                answer.addProperty("isrequiresyncuserdata", items.size() > 0);
                answer.add("syncuserdatalist", items);
                break;
            default:
                answer.addProperty("errnum", 1);
                break;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString(), null);
    }

    /**
     * One page of the foods of a category that suit the meal; an empty list past the end.
     */
    private JsonArray foodList(int category, int type, int pageNum, int pageSize) {
        List<Food> list = new ArrayList<>();
        for (Food food : foods) {
            if (food.category == category && food.suits(type)) {
                list.add(food);
            }
        }
        int from = Math.min(list.size(), pageNum * pageSize);
        return toJson(list.subList(from, Math.min(list.size(), from + pageSize)), type);
    }

    /**
     * The foods that suit the meal, the most often added by all users first, else in catalogue
     * order.
     */
    private List<Food> hot(int type, int maxCount) {
        Map<String, Integer> adds = new HashMap<>();
        synchronized (behaviours) {
            for (List<JsonObject> rows : behaviours.values()) {
                for (JsonObject row : rows) {
                    if ("1".equals(text(row, "op"))) {
                        adds.merge(text(row, "foodid"), 1, Integer::sum);
                    }
                }
            }
        }
        List<Food> list = new ArrayList<>();
        for (Food food : foods) {
            if (food.suits(type)) {
                list.add(food);
            }
        }
        list.sort(Comparator.comparing(food -> -adds.getOrDefault(food.id, 0)));
        return list.subList(0, Math.min(maxCount, list.size()));
    }

    /**
     * Foods whose name starts with the keyword, then those whose name holds it, then those with it
     * among the ingredients. None for an empty keyword.
     */
    private List<Food> matches(String keyword, int maxCount) {
        List<Food> list = new ArrayList<>();
        for (Food food : foods) {
            if (!keyword.isEmpty() && food.rank(keyword) < 3) {
                list.add(food);
            }
        }
        list.sort(Comparator.comparing(food -> food.rank(keyword)));
        return list.subList(0, Math.min(maxCount, list.size()));
    }

    /**
     * The uid's planned foods added after the given time ("yyyy-MM-dd HH:mm:ss"): the latest op per
     * day, meal and food decides, and only an add (op 1) counts. Sorted by day, then time, so each
     * day's items come together.
     */
    private JsonArray userData(String uid, String since) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        synchronized (behaviours) {
            for (JsonObject row : behaviours.getOrDefault(uid, new ArrayList<>())) {
                String key = text(row, "day") + "/" + text(row, "foodtype") + "/" + text(row, "foodid");
                JsonObject before = latest.get(key);
                if (before == null || text(row, "timestamp").compareTo(text(before, "timestamp")) >= 0) {
                    latest.put(key, row);
                }
            }
        }
        List<JsonObject> added = new ArrayList<>();
        for (JsonObject row : latest.values()) {
            if ("1".equals(text(row, "op")) && text(row, "timestamp").compareTo(since) > 0) {
                added.add(row);
            }
        }
        added.sort(Comparator.comparing((JsonObject row) -> text(row, "day")).thenComparing(row -> text(row, "timestamp")));
        JsonArray items = new JsonArray();
        for (JsonObject row : added) {
            int type = number(row, "foodtype", 0);
            Food food = find(text(row, "foodid"));
            JsonObject item = food != null ? food.toJson(type) : new JsonObject();
            if (food == null) {
                item.addProperty("id", text(row, "foodid"));
                item.addProperty("type", type);
                item.addProperty("ingredients", "");
                item.add("url", new JsonArray());
            }
            // The app matches synced items to its own rows by the name it uploaded.
            item.addProperty("name", text(row, "foodname"));
            item.addProperty("day", text(row, "day"));
            item.addProperty("timestamp", text(row, "timestamp"));
            items.add(item);
        }
        return items;
    }

    /**
     * GET /img/{id}.png: a solid-colour PNG in the food's category colour, cached for a day.
     */
    private void image(HttpExchange exchange) throws IOException {
        Food food = find(exchange.getRequestURI().getPath().replaceAll("^/img/|\\.png$", ""));
        if (food == null) {
            send(exchange, 404, "text/plain", "not found", null);
            return;
        }
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(COLOURS.getOrDefault(food.category, Color.GRAY));
        graphics.fillRect(0, 0, 160, 120);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray(), "max-age=86400");
    }

    /**
     * GET /recipe/{id}-{site}.html: a plain page naming the food and its ingredients.
     */
    private void page(HttpExchange exchange) throws IOException {
        Food food = find(exchange.getRequestURI().getPath().replaceAll("^/recipe/|-\\d+\\.html$", ""));
        if (food == null) {
            send(exchange, 404, "text/plain", "not found", null);
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + food.name + "</title></head><body><h1>" + food.name + "</h1><p>" + food.ingredients
                + "</p><p>" + food.taste + " | " + food.cook + " | " + food.duration + "</p></body></html>", null);
    }

    private Food find(String id) {
        for (Food food : foods) {
            if (food.id.equals(id)) {
                return food;
            }
        }
        return null;
    }

    private JsonArray toJson(List<Food> list, int type) {
        JsonArray array = new JsonArray();
        for (Food food : list) {
            array.add(food.toJson(type));
        }
        return array;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject object, String key, int otherwise) {
        try {
            return Integer.parseInt(text(object, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text, String cache) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8), cache);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data, String cache) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (cache != null) {
            exchange.getResponseHeaders().set("Cache-Control", cache);
        }
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /**
     * One catalogue line: id, category, meal types (e.g. "12" for lunch and dinner), name,
     * space-separated ingredients, taste, cook, duration, image path, and "site:path" pages.
     */
    private final class Food {

        final String id;
        final int category;
        final String types;
        final String name;
        final String ingredients;
        final String taste;
        final String cook;
        final String duration;
        final String img;
        final String[] pages;

        Food(String[] columns) {
            id = columns[0];
            category = Integer.parseInt(columns[1]);
            types = columns[2];
            name = columns[3];
            ingredients = columns[4];
            taste = columns[5];
            cook = columns[6];
            duration = columns[7];
            img = columns[8];
            pages = columns[9].split(" ");
        }

        /**
         * Any food suits a type other than breakfast, lunch or dinner.
         */
        boolean suits(int type) {
            return type < 0 || type > 2 || types.indexOf('0' + type) >= 0;
        }

        /**
         * 0: the name starts with the keyword, 1: holds it, 2: an ingredient holds it, 3: no match.
         */
        int rank(String keyword) {
            return name.startsWith(keyword) ? 0 : name.contains(keyword) ? 1 : ingredients.contains(keyword) ? 2 : 3;
        }

        /**
         * The food as the app reads it, for the given meal (else for its first meal).
         */
        JsonObject toJson(int type) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", name);
            item.addProperty("type", type >= 0 && type <= 2 ? type : types.charAt(0) - '0');
            item.addProperty("category", category);
            item.addProperty("img", base + img);
            JsonArray urls = new JsonArray();
            for (String page : pages) {
                JsonObject source = new JsonObject();
                source.addProperty("source", Integer.parseInt(page.substring(0, page.indexOf(':'))));
                source.addProperty("url", base + page.substring(page.indexOf(':') + 1));
                source.addProperty("img", base + img);
                urls.add(source);
            }
            item.add("url", urls);
            item.addProperty("ingredients", ingredients);
            item.addProperty("taste", taste);
            item.addProperty("cook", cook);
            item.addProperty("duration", duration);
            return item;
        }
    }
}
