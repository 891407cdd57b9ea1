// Stand-in de ru.savvy.jpafilterbuilder.alsalor (no publicado): query es un objeto JSON de filtros atributo = valor,
// que se cumplen todos; los valores se convierten al tipo del atributo. Sin query da todas las filas.
package ru.savvy.jpafilterbuilder.alsalor;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonString;
import javax.json.JsonValue;
import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

public class FilterC {

    private final String query;
    private final Class entityClass;

    public FilterC(String query, Class entityClass) {
        this.query = query;
        this.entityClass = entityClass;
    }

    public TypedQuery query(EntityManager em) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery cq = cb.createQuery(entityClass);
        Root root = cq.from(entityClass);
        List<Predicate> filters = new ArrayList<>();
        if (query != null) {
            for (Map.Entry<String, JsonValue> e : Json.createReader(new StringReader(query)).readObject().entrySet()) {
                Path<?> path = root.get(e.getKey());
                String v = e.getValue() instanceof JsonString ? ((JsonString) e.getValue()).getString() : e.getValue().toString();
                filters.add(cb.equal(path, convert(path.getJavaType(), v)));
            }
        }
        return em.createQuery(cq.where(filters.toArray(new Predicate[0])));
    }

    private static Object convert(Class type, String v) {
        if (type.isEnum()) {
            return Enum.valueOf(type, v);
        }
        try {
            return type == String.class ? v : type.getMethod("valueOf", String.class).invoke(null, v);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
