package mnp.objects.result;

import mnp.objects.PageInfo;

/**
 * One page of a search: its rows and the page information.
 */
public class PagingResult extends ResultObject
{

	private static final long serialVersionUID = 1L;

	private Object[] result;
	private PageInfo pageInfo;

	public Object[] getResult() {
		return result;
	}
	public void setResult(Object[] result) {
		this.result = result;
	}
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
}
