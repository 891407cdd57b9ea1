// Stand-in del framework com.alsalor.core (no publicado): controlador JPA generico.
package com.alsalor.core.cont;

import com.alsalor.core.extras.Ex;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import ru.savvy.jpafilterbuilder.alsalor.FilterC;

public abstract class GenericCont<T> {

    @PersistenceContext
    protected EntityManager em;
    private Class<T> entityClass;
    private final String noId;

    public GenericCont(Class<T> entityClass, String noId, String notFound) {
        this.entityClass = entityClass;
        this.noId = noId;
    }

    public GenericCont(String noId, String notFound) {
        this(null, noId, notFound);
        Class<?> c = getClass();
        while (c.getSuperclass() != GenericCont.class) {
            c = c.getSuperclass();
        }
        entityClass = (Class<T>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public T find(Long id) throws Ex {
        if (id == null) {
            throw new Ex(noId);
        }
        return em.find(entityClass, id);
    }

    public List<T> query(FilterC filterC) {
        return filterC.query(em).getResultList();
    }

    public Object singleResult(Query q) {
        List<?> l = q.setMaxResults(1).getResultList();
        return l.isEmpty() ? null : l.get(0);
    }
}
