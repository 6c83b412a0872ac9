/*
 * Stand-in for the shop's GraphQL gateway (part of stubs/shopserver): a small executor of the
 * GraphQL documents that the app's Apollo operations send. It parses the document (operations,
 * fragments, fields with aliases and arguments, variables, @include/@skip, inline fragments),
 * resolves root fields through the resolvers that ShopServer registers, and projects each
 * resolved value onto the selection, so every answer follows the query that asked for it.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQl {

    /** Resolves one field from its arguments; a value of a map may itself be a Resolver. */
    interface Resolver {
        Object resolve(Map<String, Object> args);
    }

    static final class Field {
        String alias;
        String name;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Object> selections;          // Field, Spread or Inline; null for a leaf
        List<Map<String, Object>> directives = new ArrayList<>();
    }

    static final class Spread {
        String fragment;
        List<Map<String, Object>> directives = new ArrayList<>();
    }

    static final class Inline {
        String onType;
        List<Object> selections;
        List<Map<String, Object>> directives = new ArrayList<>();
    }

    static final class Var {
        final String name;
        Var(String name) { this.name = name; }
    }

    static final class Document {
        final Map<String, List<Object>> operations = new LinkedHashMap<>();
        final Map<String, String> operationTypes = new LinkedHashMap<>();
        final Map<String, Inline> fragments = new LinkedHashMap<>();
    }

    // ---- parsing ----

    private final String src;
    private int pos;

    private GraphQl(String src) {
        this.src = src;
    }

    static Document parse(String text) {
        GraphQl p = new GraphQl(text);
        Document doc = new Document();
        p.skip();
        int anonymous = 0;
        while (p.pos < p.src.length()) {
            if (p.peek() == '{') {
                doc.operations.put("#" + anonymous++, p.selectionSet());
                continue;
            }
            String keyword = p.name();
            if (keyword.equals("fragment")) {
                String name = p.name();
                p.expectWord("on");
                Inline f = new Inline();
                f.onType = p.name();
                p.directives(f.directives);
                f.selections = p.selectionSet();
                doc.fragments.put(name, f);
            } else {
                String name = p.peek() == '(' || p.peek() == '{' || p.peek() == '@' ? "#" + anonymous++ : p.name();
                // The variable definitions in these parentheses are skipped whole, so any default
                // values declared there never reach execution: a variable the request leaves out
                // binds to null, unlike GraphQL, which applies the declared default.
                if (p.peek() == '(') p.skipBalanced('(', ')');
                p.directives(new ArrayList<>());
                doc.operations.put(name, p.selectionSet());
                doc.operationTypes.put(name, keyword);
            }
        }
        return doc;
    }

    private List<Object> selectionSet() {
        expect('{');
        List<Object> out = new ArrayList<>();
        while (peek() != '}') {
            if (src.startsWith("...", pos)) {
                pos += 3;
                skip();
                if (peekWord().equals("on")) {
                    name();
                    Inline in = new Inline();
                    in.onType = name();
                    directives(in.directives);
                    in.selections = selectionSet();
                    out.add(in);
                } else if (peek() == '{' || peek() == '@') {
                    Inline in = new Inline();
                    directives(in.directives);
                    in.selections = selectionSet();
                    out.add(in);
                } else {
                    Spread s = new Spread();
                    s.fragment = name();
                    directives(s.directives);
                    out.add(s);
                }
                continue;
            }
            Field f = new Field();
            f.name = name();
            if (peek() == ':') {
                expect(':');
                f.alias = f.name;
                f.name = name();
            } else {
                f.alias = f.name;
            }
            if (peek() == '(') f.args = arguments();
            directives(f.directives);
            if (peek() == '{') f.selections = selectionSet();
            out.add(f);
        }
        expect('}');
        return out;
    }

    private Map<String, Object> arguments() {
        expect('(');
        Map<String, Object> args = new LinkedHashMap<>();
        while (peek() != ')') {
            String k = name();
            expect(':');
            args.put(k, value());
        }
        expect(')');
        return args;
    }

    private void directives(List<Map<String, Object>> out) {
        while (peek() == '@') {
            expect('@');
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("@name", name());
            if (peek() == '(') d.putAll(arguments());
            out.add(d);
        }
    }

    private Object value() {
        char c = peek();
        if (c == '$') {
            expect('$');
            return new Var(name());
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (src.charAt(pos) != '"') {
                char ch = src.charAt(pos++);
                if (ch == '\\') {
                    char e = src.charAt(pos++);
                    sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'u' ? (char) Integer.parseInt(src.substring(pos, pos += 4), 16) : e);
                } else {
                    sb.append(ch);
                }
            }
            pos++;
            skip();
            return sb.toString();
        }
        if (c == '[') {
            expect('[');
            List<Object> list = new ArrayList<>();
            while (peek() != ']') list.add(value());
            expect(']');
            return list;
        }
        if (c == '{') {
            expect('{');
            Map<String, Object> obj = new LinkedHashMap<>();
            while (peek() != '}') {
                String k = name();
                expect(':');
                obj.put(k, value());
            }
            expect('}');
            return obj;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos;
            pos++;
            while (pos < src.length() && "0123456789.eE+-".indexOf(src.charAt(pos)) >= 0) pos++;
            String n = src.substring(start, pos);
            skip();
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
        }
        String word = name();
        switch (word) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
            default: return word; // enum value
        }
    }

    private String name() {
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '_')) pos++;
        if (start == pos) throw new IllegalArgumentException("GraphQL syntax error at " + pos + ": " + around());
        String n = src.substring(start, pos);
        skip();
        return n;
    }

    private String peekWord() {
        int save = pos;
        try {
            return Character.isLetter(peek()) || peek() == '_' ? name() : "";
        } finally {
            pos = save;
        }
    }

    private void expectWord(String w) {
        String n = name();
        if (!n.equals(w)) throw new IllegalArgumentException("expected " + w + " at " + pos);
    }

    private void expect(char c) {
        if (peek() != c) throw new IllegalArgumentException("GraphQL syntax error: expected '" + c + "' at " + pos + ": " + around());
        pos++;
        skip();
    }

    private void skipBalanced(char open, char close) {
        int depth = 0;
        do {
            char c = src.charAt(pos++);
            if (c == '"') {
                while (src.charAt(pos) != '"') pos += src.charAt(pos) == '\\' ? 2 : 1;
                pos++;
            } else if (c == open) {
                depth++;
            } else if (c == close) {
                depth--;
            }
        } while (depth > 0);
        skip();
    }

    private char peek() {
        return pos < src.length() ? src.charAt(pos) : '\0';
    }

    private void skip() {
        while (pos < src.length()) {
            char c = src.charAt(pos);
            if (c == '#') {
                while (pos < src.length() && src.charAt(pos) != '\n') pos++;
            } else if (Character.isWhitespace(c) || c == ',') {
                pos++;
            } else {
                break;
            }
        }
    }

    private String around() {
        return src.substring(Math.max(0, pos - 20), Math.min(src.length(), pos + 20));
    }

    // ---- execution ----

    /** Runs the named operation (or the only one) and returns its data map. */
    static Map<String, Object> execute(Document doc, String operationName, Map<String, Object> variables,
                                       Map<String, Resolver> roots) {
        // An operation name that the document does not hold falls back to the first operation,
        // where a GraphQL server reports an error.
        List<Object> selections = operationName != null && doc.operations.containsKey(operationName)
                ? doc.operations.get(operationName)
                : doc.operations.values().iterator().next();
        Map<String, Object> rootObject = new LinkedHashMap<>(roots);
        return project(doc, rootObject, selections, variables == null ? Map.of() : variables);
    }

    private static Map<String, Object> project(Document doc, Map<?, ?> object, List<Object> selections,
                                               Map<String, Object> vars) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object s : selections) {
            if (s instanceof Field) {
                Field f = (Field) s;
                if (!included(f.directives, vars)) continue;
                Object value;
                if (f.name.equals("__typename")) {
                    Object t = object.get("__typename");
                    // An object without a __typename entry reports "Object" here, where GraphQL
                    // gives the name of the object's concrete type.
                    value = t != null ? t : "Object";
                } else {
                    // A field that the object lacks gives null without complaint, while GraphQL
                    // rejects such a query during validation.
                    value = object.get(f.name);
                    if (value instanceof Resolver) {
                        value = ((Resolver) value).resolve(bind(f.args, vars));
                    }
                }
                out.put(f.alias, shape(doc, value, f.selections, vars));
            } else if (s instanceof Spread) {
                Spread sp = (Spread) s;
                Inline frag = doc.fragments.get(sp.fragment);
                // A spread of a fragment that the document does not define is dropped silently,
                // where GraphQL validation fails the whole query.
                if (frag != null && included(sp.directives, vars) && typeMatches(object, frag.onType)) {
                    merge(out, project(doc, object, frag.selections, vars));
                }
            } else {
                Inline in = (Inline) s;
                if (included(in.directives, vars) && typeMatches(object, in.onType)) {
                    merge(out, project(doc, object, in.selections, vars));
                }
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    private static Object shape(Document doc, Object value, List<Object> selections, Map<String, Object> vars) {
        if (value == null || selections == null) return value instanceof Resolver ? null : value;
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(shape(doc, item, selections, vars));
            return list;
        }
        if (value instanceof Map) return project(doc, (Map<?, ?>) value, selections, vars);
        // A scalar that is given a sub-selection yields null here instead of the validation error
        // that GraphQL raises.
        return null;
    }

    private static boolean typeMatches(Map<?, ?> object, String onType) {
        Object t = object.get("__typename");
        // A type condition matches any object that carries no __typename, so both branches of a
        // union pass, unlike GraphQL, which applies only the branch for the actual type.
        return onType == null || t == null || onType.equals(t);
    }

    private static boolean included(List<Map<String, Object>> directives, Map<String, Object> vars) {
        for (Map<String, Object> d : directives) {
            Object v = d.get("if");
            // An if argument that is not the boolean true counts as false, and that includes a
            // variable the request left out; GraphQL instead requires a non-null Boolean here.
            boolean flag = Boolean.TRUE.equals(v instanceof Var ? vars.get(((Var) v).name) : v);
            if ("include".equals(d.get("@name")) && !flag) return false;
            if ("skip".equals(d.get("@name")) && flag) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> bind(Map<String, Object> args, Map<String, Object> vars) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : args.entrySet()) out.put(e.getKey(), bindValue(e.getValue(), vars));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object bindValue(Object v, Map<String, Object> vars) {
        if (v instanceof Var) return vars.get(((Var) v).name);
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(bindValue(o, vars));
            return out;
        }
        if (v instanceof Map) return bind((Map<String, Object>) v, vars);
        return v;
    }
}
